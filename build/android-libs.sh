#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: classes into target/classes, res/ for aapt; then aapt makes R and the resource apk.
set -e
t=target; rm -rf $t/generated-sources/r $t/aar-x; mkdir -p $t/classes $t/aar-x $t/generated-sources/r
res=(); pk=()
for a in $t/aar/*.aar; do
  n=$(basename $a .aar); d=$t/aar-x/$n; mkdir -p $d
  (cd $d && jar xf ../../aar/$n.aar)
  [ -f $d/classes.jar ] && (cd $t/classes && jar xf ../aar-x/$n/classes.jar)
  # aapt 10 knows no forward @id references (newer AARs use them in layouts): declare them where used.
  [ -d $d/res ] && find $d/res -name '*.xml' -path '*layout*' -exec sed -i 's/="@id\//="@+id\//g' {} +
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then res+=(-S $d/res); p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); pk+=($p); fi
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra:com.bradanor.velocityweather:com.sybemex.forecastsdk"
