#!/usr/bin/env bash
# Unpacks the support library's AARs (Maven puts no AAR on a class path) and runs aapt over the
# app's res/ and the AARs' res/, making R for the app, applib and each AAR, and the resource apk
# with the assets that Robolectric reads. Called by the pom: build-resources.sh BASEDIR TARGET FRAMEWORK_RES
set -euo pipefail
base=$1 target=$2 framework=$3
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/r"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=() packages=com.rennenia.applib
for scope in compile test; do
  [ -d "$target/aars/$scope" ] || continue
  out=$target/classes; [ $scope = test ] && out=$target/test-classes
  for aar in "$target/aars/$scope"/*.aar; do
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]  # 11: only META-INF inside
    done
    if [ $scope = compile ]; then
      [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      packages=$packages:$pkg
    fi
  done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -A "$base/src/main/assets" -I "$framework" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$packages"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.rennenia.zyczenia
PROPS
