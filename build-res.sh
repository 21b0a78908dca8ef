#!/usr/bin/env bash
# Runs inside `mvn generate-sources` (exec-maven-plugin).
# 1. unpacks every AAR Maven resolved (lists written by dependency:build-classpath):
#      target/aar-main.txt -> classes.jar (+ libs/*.jar) extracted into target/classes
#      target/aar-test.txt -> extracted into target/test-classes (androidx.test:monitor ...)
# 2. patches aapt2-only syntax in the AAR res so Debian's aapt (v1) accepts it
# 3. links app res + all AAR res against framework-res.apk (API 29) into target/resources.ap_
#    (with src/main/assets) and writes R.java for the app package and for every library package that has an R.txt.
set -euo pipefail
cd "${1:-.}"
T=target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
LISTS=("$T/aar-main.txt" "$T/aar-test.txt")
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# up-to-date check (skip when nothing changed since the last successful run)
if [ -f "$T/aapt.stamp" ] && [ -d "$T/generated-sources/r" ] && \
   [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$0" "${LISTS[@]}" -newer "$T/aapt.stamp" -print -quit)" ]; then
  echo "aapt: up to date"; exit 0
fi

rm -rf "$T/aar" "$T/generated-sources/r" "$T/aapt.stamp"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
RES=() PKGS=()
unpack() { # $1 list file, $2 dir receiving the classes
  local aar d pkg j
  [ -s "$1" ] || return 0
  for aar in $(tr ':' ' ' < "$1"); do
    d="$T/aar/$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # <id name="x"/>                      -> <item type="id" name="x"/>
      # <attr format=".." name="android:x"> -> <attr name="android:x"> (v1 treats it as a redefinition)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      # forward references "@id/x" -> "@+id/x" (v1 resolves ids in one pass)
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      RES+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then   # the library's code references R fields: it needs its own R class
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      PKGS+=("$pkg")
    fi
  done
}
unpack "$T/aar-main.txt" "$T/classes"
unpack "$T/aar-test.txt" "$T/test-classes"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" \
  -A src/main/assets \
  -I "$FW" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
touch "$T/aapt.stamp"
echo "aapt: linked $(( ${#RES[@]} / 2 + 1 )) res dirs; R.java for the app + ${#PKGS[@]} library packages"
