/*
 * Subclasses only name a layout in getLayout. onCreateView inflates it against container to get
 * layout params, but with attach false, because the fragment manager adds the view itself.
 */
package com.obnorio.robot.darling.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of every screen: the view is inflated from the layout that getLayout() names.
 */
abstract class AbstractFragment : Fragment() {

    abstract fun getLayout(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayout(), container, false)
}
