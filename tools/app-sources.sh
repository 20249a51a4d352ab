#!/usr/bin/env bash
# Usage: app-sources.sh BASEDIR OUT_DIR
# Copies src/main/java to OUT_DIR, less the files listed in build/not-yet-built.txt (paths under
# src/main/java, one a line; '#' lines are comments): the build compiles what is in OUT_DIR.
set -euo pipefail
B=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$B/src/main/java/." "$OUT/"
sed -e '/^[[:space:]]*#/d' -e '/^[[:space:]]*$/d' "$B/build/not-yet-built.txt" | while read -r f; do rm -f "$OUT/$f"; done
