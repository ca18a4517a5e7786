#!/bin/bash
# Unpacks the AARs onto the class path and runs aapt to make R and the resource package.
# Arguments: project dir, build dir.
set -e -o pipefail
BASE="$1"; OUT="$2"
AARS="$OUT/aars"; mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r" "$OUT/android"
RES_ARGS=(); PKGS=()
while read -r line; do
  # lines like "   group:artifact:aar:version:scope"
  line="$(echo "$line" | sed 's/ -- .*//; s/^ *//')"
  IFS=: read -r g a t v s <<<"$line"
  [ "$t" = aar ] || continue
  f="$OUT/aar-files/$g.$a-$v.aar"; [ -f "$f" ] || continue
  d="$AARS/$g.$a-$v"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    # aapt v1 syntax rewrites (meaning unchanged)
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
      find "$d/res" -name '*.xml' -path '*layout*' -print0 | xargs -0 -r sed -i 's#="@id/#="@+id/#g'
    fi
  fi
  dest="$OUT/classes"; [ "$s" = test ] && dest="$OUT/test-classes"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qq -o "$j" -d "$dest" -x "module-info.class" "META-INF/versions/*" 2>/dev/null || [ $? = 11 ]
  done
  if [ "$s" != test ]; then
    # the old support library's resources clash with androidx's; its code only needs its R classes
    case "$g" in com.android.support|android.arch.*) ;; *) [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res") ;; esac
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done < "$OUT/aars.list"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$OUT/generated-sources/r" -F "$OUT/android/resources.ap_"
# Robolectric's view of the app
mkdir -p "$OUT/test-classes/com/android/tools" 
cp "$BASE/src/main/AndroidManifest.xml" "$OUT/android/AndroidManifest.xml"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$OUT/android/AndroidManifest.xml
android_resource_apk=$OUT/android/resources.ap_
android_custom_package=io.belledex.telematica
P
