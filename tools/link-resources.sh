#!/usr/bin/env bash
# Links the app's res/ with the unpacked AARs' res/ through Debian's aapt2 (no Android Gradle plugin here):
# writes $OUT/resources.ap_ (read by Robolectric), the R classes of the app, of coremodule (+R2) and of
# every library package, and puts each AAR's classes on the class path.
# Usage: tools/link-resources.sh <build dir> <project dir>
set -euo pipefail
OUT=$1; BASE=$2
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$OUT/generated-sources/r
rm -rf "$GEN" "$OUT/aar/flat"; mkdir -p "$GEN" "$OUT/aar/flat" "$OUT/classes" "$OUT/test-classes"
unpack() { # <aar dir> <classes dir>
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}
    if [ ! -d "$d" ]; then unzip -qo "$f" -d "$d"; fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack "$OUT/aar/main" "$OUT/classes"
# SmartRefreshLayout 2.0.5 (kernel, classics, drawable) is built against the old support library:
# rename its references to AndroidX, the job of the Gradle plugin's Jetifier.
java "$BASE/tools/Jetify.java" "$OUT/classes/com/scwang"
unpack "$OUT/aar/test" "$OUT/test-classes"
RES=()
for d in "$OUT"/aar/main/*/res; do
  [ -d "$d" ] || continue
  n=$(basename "${d%/res}")
  aapt2 compile --dir "$d" -o "$OUT/aar/flat/$n.zip"
  RES+=(-R "$OUT/aar/flat/$n.zip")
done
aapt2 compile --dir "$BASE/src/main/res" -o "$OUT/aar/flat/app-res.zip"
PKGS=$( (grep -ho ' package="[^"]*"' "$OUT"/aar/main/*/AndroidManifest.xml | sed 's/ package="//;s/"//'; echo com.melvanix.coremodule) | sort -u | paste -sd:)
aapt2 link -o "$OUT/resources.ap_" -I "$FW" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay "${RES[@]}" -R "$OUT/aar/flat/app-res.zip" \
  --stable-ids "$BASE/src/main/stable-ids.txt" \
  --java "$GEN" --extra-packages "$PKGS"
# ButterKnife's library plugin gives coremodule an R2 with the same ids.
sed -e 's/public final class R {/public final class R2 {/' "$GEN/com/melvanix/coremodule/R.java" > "$GEN/com/melvanix/coremodule/R2.java"
