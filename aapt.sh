#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar (their classes onto the class paths) and makes
# R and the resources .ap_ with Debian's aapt, with the config that Robolectric reads.
set -e
cd "$(dirname "$0")"
T=$PWD/target
RES=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar/$kind/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    [ $kind = main ] && [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  done
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages androidx.core:androidx.recyclerview -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torberex.storyvideosplitter
PROPS
