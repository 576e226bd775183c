#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied every AAR
# dependency to target/aars. Puts each AAR's classes on target/classes and compiles the app's resources
# together with every AAR's res/ with Debian's aapt into target/resources.ap_ (read by Robolectric through
# src/test/resources/com/android/tools/test_config.properties) and R.java files (app package, the octopus
# SDK package and the package of each AAR that has resources) in target/generated-sources/r.
set -e
T=target; S=; P=cn.lorreren.octopus.aspirit
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/classes $T/generated-sources/r
for f in $T/aars/*.aar; do
  d=$T/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$P" -J $T/generated-sources/r -F $T/resources.ap_
rm -rf $T/aars   # the next build copies the current set of AARs afresh
