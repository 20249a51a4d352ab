#!/usr/bin/env bash
# Usage: prepare-android.sh TARGET_DIR APP_MANIFEST APP_RES_DIR LINK_JAR (assets: beside the manifest)
# 1. unzips each AAR that Maven copied to TARGET/aar-files into TARGET/aars/<name>
# 2. unzips its classes.jar (and libs/*.jar) into TARGET/classes, so that kotlinc, javac and
#    surefire see the library classes (Maven puts no AAR on a class path)
# 3. Debian's aapt2: compiles the app's and every AAR's res/ (after inlining <macro>s, which this
#    aapt2 predates), links them against LINK_JAR's resources.arsc into TARGET/resources.ap_
#    (resources.arsc, compiled XML, binary manifest: what Robolectric loads through
#    com/android/tools/test_config.properties), and writes R.java for the app package and for every
#    AAR's package (--extra-packages: same ids) into TARGET/generated-sources/r
set -euo pipefail
T=$1; MANIFEST=$2; RES=$3; LINK=$4
AARS="$T/aars"; FLAT="$T/aapt2-flat"
mkdir -p "$T/classes" "$T/generated-sources/r" "$AARS" "$FLAT"
shopt -s nullglob
for f in "$T"/aar-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
done
rm -rf "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class" "$T/classes/META-INF/versions"

# <macro name="m">v</macro> (Material >= 1.8) -> v written in place of each @macro/m, macros dropped
resolve_macros() {
  perl -e '
    my %m; my @f = @ARGV; local $/;
    for my $f (@f) { open my $h, "<", $f or die; my $s = <$h>; $m{$1} = $2 while $s =~ /<macro name="([^"]+)">(.*?)<\/macro>/gs; }
    for my $f (@f) { open my $h, "<", $f or die; my $s = <$h>; close $h; my $o = $s;
      $s =~ s/[ \t]*<macro name="[^"]+">.*?<\/macro>[ \t]*\n?//gs;
      for (1..5) { $s =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1"/ge; }
      if ($s ne $o) { open $h, ">", $f or die; print $h $s; close $h; } }' "$@"
}

pkgs=(); overlays=(); librs=()
for d in "$AARS"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # R only for libraries that use resources: an empty R.txt means its classes reference no R
  if [ -n "$p" ] && [ -s "$d/R.txt" ]; then librs+=("$p" "$d/R.txt"); elif [ -n "$p" ] && [ ! -f "$d/R.txt" ]; then pkgs+=("$p"); fi
  [ -d "$d/res" ] || continue
  name=$(basename "$d")
  if [ ! -f "$FLAT/$name.zip" ]; then
    if grep -rlq '<macro ' "$d/res"; then resolve_macros $(grep -rl '@macro/\|<macro ' "$d/res"); fi
    aapt2 compile --dir "$d/res" -o "$FLAT/$name.zip"
  fi
  overlays+=(-R "$FLAT/$name.zip")
done
rm -f "$FLAT/app.zip"
aapt2 compile --dir "$RES" -o "$FLAT/app.zip"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
assets=(); [ -d "$(dirname "$MANIFEST")/assets" ] && assets=(-A "$(dirname "$MANIFEST")/assets")
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
aapt2 link -o "$T/resources.ap_" -I "$LINK" --manifest "$MANIFEST" --auto-add-overlay "${assets[@]}" \
  "${overlays[@]}" -R "$FLAT/app.zip" \
  --java "$T/generated-sources/r" "${extra[@]}" --output-text-symbols "$T/R.txt"
# each library's R: only the symbols in its R.txt, with the app's ids (as the Android Gradle plugin does)
perl "$(dirname "$0")/lib-r.pl" "$T/R.txt" "$T/generated-sources/r" "${librs[@]}"
echo "prepare-android: $(ls "$T"/aar-files | wc -l) AARs, R for the app, $((${#librs[@]} / 2)) libraries from their R.txt, ${#pkgs[@]} in full (no R.txt)"
