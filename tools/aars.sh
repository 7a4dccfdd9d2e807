#!/usr/bin/env bash
# Run by Maven (pom.xml, generate-sources). Maven copies the AARs to target/aars and target/test-aars
# but puts none on a class path: this unzips each AAR's classes into target/classes (test AARs into
# target/test-classes), then Debian's aapt makes R for the app and for every library package, and
# the resources apk that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=()
packages=()
for kind in aars test-aars; do
  out=$t/classes
  [[ $kind == test-aars ]] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t/$kind"/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$out"
    [[ $kind == aars ]] || continue
    [[ -d $dir/res ]] && res+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  done
done
gen=$t/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F "$t/resources.ap_"
# aapt writes a Manifest.java for the manifest's <permission>; the project keeps its own.
find "$gen" -name Manifest.java -delete
