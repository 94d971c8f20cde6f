#!/usr/bin/env bash
# Does for Maven what the Android build does: unpacks the support AARs onto the class path, makes R
# and the resources .ap_ with aapt, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=$PWD/target
for a in "$t"/aars/*.aar; do
  n=$(basename "$a" .aar)
  rm -rf "$t/aar/$n" && mkdir -p "$t/aar/$n" && unzip -qo "$a" -d "$t/aar/$n"
  out=$t/classes
  [[ $n == androidx.test* ]] && out=$t/test-classes
  [ -f "$t/aar/$n/classes.jar" ] && unzip -qo "$t/aar/$n/classes.jar" -d "$out" -x 'META-INF/*'
done
res=()
for n in appcompat-v7 support-compat cardview-v7 coordinatorlayout recyclerview-v7; do
  res+=(-S "$t/aar/com.android.support.$n/res")
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.v7.recyclerview \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_resource_apk=$t/resources.ap_
android_custom_package=com.fenvira
PROPS
