#!/bin/bash
# Unpacks the aar dependencies (classes onto the classpath, res/ to aapt) and runs Debian's aapt over
# the app's and the aars' resources, writing R and the resource package that Robolectric loads.
set -e
cd "$(dirname "$0")"
build=${1:-target}
out=$build/aar; mkdir -p $out $build/generated-sources/r $build/classes/com/android/tools
res=(); pkgs=()
for f in $build/deps/*.aar; do n=$(basename $f .aar); d=$out/$n
  [ -d $d ] || { mkdir -p $d; unzip -oq $f -d $d; }
  [ -f $d/classes.jar ] && unzip -oq $d/classes.jar -x 'META-INF/*' -d $build/classes 2>/dev/null
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)); fi
done
aapt package -f -m --auto-add-overlay -J $build/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets --extra-packages $(IFS=:; echo "${pkgs[*]}") \
  -I /usr/share/android-framework-res/framework-res.apk -F $build/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.training.asm\n' \
  "$(realpath $build/resources.ap_)" "$PWD/src/main/AndroidManifest.xml" > $build/classes/com/android/tools/test_config.properties
