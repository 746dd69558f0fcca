#!/usr/bin/env bash
# Build step (Maven's generate-sources): unpacks the AAR and apklib libraries under target/, puts
# the AARs' classes into target/classes, and runs Debian's aapt over the app's resources and the
# libraries' to make the R classes and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/target"
for a in aar/*/*.aar apklib/*.apklib; do
  [ -e "$a" ] || continue
  d=${a%.*}
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$a")"); }
done
mkdir -p classes
for j in aar/main/*/classes.jar; do (cd classes && jar xf "../$j"); done
rm -rf classes/META-INF
res=() packages=com.ixraren.xuetuan:com.ixraren.xuetuan.student
for d in aar/main/*/ apklib/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  fi
done
mkdir -p generated-sources/r generated-resources/com/android/tools ../src/main/assets
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ --extra-packages "$packages"
cat > generated-resources/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/resources.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_merged_assets=$PWD/../src/main/assets
android_custom_package=com.ixraren.course.senior.three
PROPS
