#!/bin/sh
# Builds the engine stand-in into OUT/native (default OUT=/tmp/out-proto):
# libenginestub.so, a copy under every name System.loadLibrary asks for in src/main/java,
# and engine-natives.txt, the classes of OUT/classes that declare native methods.
set -e
OUT=${1:-/tmp/out-proto}
HERE=$(cd "$(dirname "$0")" && pwd)
ROOT=$(cd "$HERE/../.." && pwd)
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac || command -v java)")")")
mkdir -p "$OUT/native"
gcc -O2 -shared -fPIC -Wall -Wextra -I"$JDK/include" -I"$JDK/include/linux" \
    -o "$OUT/native/libenginestub.so" "$HERE/engine_stub.c" -ldl
python3 "$HERE/list_natives.py" "$OUT/classes" "$OUT/native/engine-natives.txt"
for name in $(grep -rhoE 'System\.loadLibrary\("[^"]+"\)' "$ROOT/src/main/java" \
              | sed -E 's/.*\("([^"]+)"\)/\1/' | sort -u); do
    cp "$OUT/native/libenginestub.so" "$OUT/native/lib$name.so"
done
ls "$OUT/native"
