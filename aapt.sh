#!/bin/sh
# Unpacks the AARs (classes into target/classes, res for aapt), links the app's resources with aapt
# into R classes, and tells Robolectric where the manifest, resources and assets are.
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/classes $T/generated-sources/r $T/aar-x src/main/assets
RES=""
PKGS="org.wysaid.library:com.mopub.mobileads:unnamed"
for a in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$a" .aar)
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res $RES -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$PKGS" -F $T/resources.ap_
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.camera.hipstamatic.pro
P
