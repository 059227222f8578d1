#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml, which sets every variable below).
#  1. unzip each AAR (copied by maven-dependency-plugin:copy-dependencies) to its own folder
#  2. merge the AARs' classes.jar / libs/*.jar into the class output folder, so that javac
#     (maven-compiler-plugin) and surefire see them: Maven never puts an .aar on a class path
#  3. aapt (v1): compile app + library resources into one resource package (.ap_) for
#     Robolectric's binary resource mode, and generate R.java for the app package and for
#     every library package (an AAR's classes.jar references its own R but ships none)
set -euo pipefail
: "${AAPT:?}" "${FRAMEWORK_RES:?}" "${MANIFEST:?}" "${APP_RES:?}" "${AAR_FILES:?}" "${AAR_DIR:?}"
: "${CLASSES_DIR:?}" "${GEN_DIR:?}" "${APK:?}" "${TEST_AAR_FILES:?}" "${TEST_AAR_DIR:?}" "${TEST_CLASSES_DIR:?}"

# $1 folder of .aar files, $2 unpack root, $3 class folder to merge code into,
# $4 (optional) folder whose .aar files are skipped (already on the main class path)
unpack_aars() {
  local files=$1 root=$2 classes=$3 skip=${4:-} f d j
  rm -rf "$root"
  mkdir -p "$root" "$classes"
  [ -d "$files" ] || return 0
  for f in "$files"/*.aar; do
    [ -e "$f" ] || continue
    [ -n "$skip" ] && [ -e "$skip/$(basename "$f")" ] && continue
    d="$root/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # keeps entry times, so maven-compiler-plugin does not see 'changed' class path input
      unzip -q -o "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]  # 11: no META-INF to exclude
    done
    # aapt v1 does not know the bare <id name="x"/> tag (aapt2 does): lifecycle-runtime,
    # lifecycle-viewmodel and savedstate use it; rewrite to the classic <item type="id"/>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
    fi
  done
}

unpack_aars "$AAR_FILES" "$AAR_DIR" "$CLASSES_DIR"
# test-scope AARs (androidx.test:monitor, espresso-idling-resource, via Robolectric): code only
unpack_aars "$TEST_AAR_FILES" "$TEST_AAR_DIR" "$TEST_CLASSES_DIR" "$AAR_FILES"

# ---- aapt -------------------------------------------------------------------------------
res_args=(-S "$APP_RES")   # with several -S, earlier folders win: app overrides libraries
pkgs=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # AAR manifests are plain-text XML; package="..." is the library's R package
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
[ -n "${EXTRA_PACKAGES:-}" ] && pkgs+=("$EXTRA_PACKAGES")
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$GEN_DIR"
mkdir -p "$GEN_DIR" "$(dirname "$APK")"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN_DIR" \
  -F "$APK"
echo "aapt: $APK ($(wc -c < "$APK") bytes), R.java for ${#pkgs[@]} library packages + app"
