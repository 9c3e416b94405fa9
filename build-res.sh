#!/bin/sh
# Puts the AARs' classes on the class path, makes R with Debian's aapt, and tells Robolectric where
# the manifest and the resources are. Run by Maven (exec-maven-plugin) with the project's folder.
set -e
base=$1
t=$base/target
mkdir -p "$t/classes" "$t/r" "$t/exploded" "$t/test-classes/com/android/tools"
res="-S $base/src/main/res"
pkgs=""
for aar in "$t"/aar/*.aar; do
    d=$t/exploded/$(basename "$aar" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes"
    for jar in "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"; done
    [ -d "$d/res" ] && res="$res -S $d/res"
    if [ -s "$d/R.txt" ]; then
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
rm -rf "$t/r" && mkdir -p "$t/r"
aapt package -f -m --auto-add-overlay $res --extra-packages "${pkgs#:}" \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$t/r" -F "$t/res.apk"
javac -nowarn -d "$t/classes" $(find "$t/r" -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" "$t/res.apk" \
    > "$t/test-classes/com/android/tools/test_config.properties"
