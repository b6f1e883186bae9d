#!/usr/bin/env python3
"""Writes the names of the classes under CLASSES_DIR that declare native methods, one a line
(binary names, e.g. com.weltaren.whiteboard.sdk.source.wrappers.Bindings_CommonJNI), keeping only
those whose name starts with one of the given package prefixes. Reads the class files directly
(constant pool and method access flags), so nothing is loaded or initialised.
Usage: list_natives.py CLASSES_DIR OUT_FILE [PREFIX ...]"""
import os, struct, sys

ACC_NATIVE = 0x0100

def native_count(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return 0
    pos = 10
    (count,) = struct.unpack_from('>H', data, 8)
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            (n,) = struct.unpack_from('>H', data, pos + 1); pos += 3 + n
        elif tag in (3, 4, 9, 10, 11, 12, 17, 18):
            pos += 5
        elif tag in (5, 6):
            pos += 9; i += 1
        elif tag in (7, 8, 16, 19, 20):
            pos += 3
        elif tag == 15:
            pos += 4
        else:
            raise ValueError('bad constant tag %d' % tag)
        i += 1
    pos += 6  # access, this, super
    (ifaces,) = struct.unpack_from('>H', data, pos); pos += 2 + 2 * ifaces
    def skip_members(pos, want_native):
        (n,) = struct.unpack_from('>H', data, pos); pos += 2
        natives = 0
        for _ in range(n):
            (flags, _, _, attrs) = struct.unpack_from('>HHHH', data, pos); pos += 8
            if want_native and flags & ACC_NATIVE:
                natives += 1
            for _ in range(attrs):
                (_, length) = struct.unpack_from('>HI', data, pos); pos += 6 + length
        return pos, natives
    pos, _ = skip_members(pos, False)
    pos, natives = skip_members(pos, True)
    return natives

def main():
    root, out, prefixes = sys.argv[1], sys.argv[2], tuple(sys.argv[3:])
    names = []
    total = 0
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith('.class'):
                continue
            p = os.path.join(d, f)
            name = os.path.relpath(p, root)[:-6].replace(os.sep, '.')
            if prefixes and not name.startswith(prefixes):
                continue
            with open(p, 'rb') as fh:
                n = native_count(fh.read())
            if n:
                names.append(name); total += n
    names.sort()
    with open(out, 'w') as fh:
        fh.write(''.join(x + '\n' for x in names))
    print('%d classes, %d native methods -> %s' % (len(names), total, out))

if __name__ == '__main__':
    main()
