/*
 * Builds a Girl by picking each attribute independently at random from five fixed lists. Because
 * of this, the name, surname, age, city and photo in one result are unrelated to each other. Every
 * list has nine entries.
 */
package com.obnorio.robot.darling.conntent.girls

class GirlsRepository {

    /**
     * The first-name list holds one value twice, so that name is picked with twice the chance of
     * the others.
     */
    private val girlsName = arrayListOf("Lena","Sasha","Olya","Vera","Shara","Ulman","Vera","Nastya","Sonya")
    private val girlsSecondName = arrayListOf("Golovach","Buzova","Serebryakova","Dolzhanskaya","Sabatash","Sorina","Lolitova","Nabokova","Stroganova")
    private val girlsAge = arrayListOf(22,23,24,25,26,27,28,29,21)
    private val girlsCity = arrayListOf("Moscow","Voronezh","St. Peterburg","Samara","Kzan","Sochi","Murmask","Yaroslavol","Donetsk")
    private val girlsPhotos = arrayListOf(
        "https://cdn.fishki.net/upload/post/2017/12/30/2471979/tn/krasivye-i-milye-devushki-s-yamochkami-na-shhekax-3.jpg",
        "http://xsport.ua/upload/news-photos-1/07-11-2017-ca/dama_gromoff1.png",
        "https://user32265.clients-cdnnow.ru/originalStorage/post/d4/71/01/38/d4710138.jpg",
        "http://zagony.ru/admin_new/foto/2017-5-22/1495455204/devushki_v_platjakh_40_foto_1.jpg",
        "http://prodma.ru/wp-content/uploads/2018/01/%D0%BA%D1%80%D0%B0%D1%81%D0%B8%D0%B2%D0%B0%D1%8F-%D0%B4%D0%B5%D0%B2%D1%83%D1%88%D0%BA%D0%B0.jpg",
        "https://golbis.com/wp-content/uploads/2013/12/1414047526n4k8g-520x780.jpg",
        "http://www.mixnews.lv/uploads/mixer/images/2018/01/28/23_beautiful_girls_23_webmixerdetailed_jpg.jpg",
        "http://skorpionchik.ru/wp-content/uploads/2016/02/girl.jpg",
        "http://www.mixnews.lv/uploads/mixer/images/2017/12/11/1_selfie_girls_01_social_jpg.jpg"
    )

    fun getGirl():Girl{

       // Joins first name, surname and age into one display string such as "<first> <last>, 25",
       // which GirlsFragment shows in name_age, and passes the city as the description. random()
       // throws on an empty list, so every list must keep at least one entry.
       return Girl("${girlsName.random()} ${girlsSecondName.random()}, ${girlsAge.random()}",girlsCity.random(),girlsPhotos.random())
    }
}
