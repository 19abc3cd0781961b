#!/usr/bin/env python3
"""Writes plain placeholder art: a small PNG of one solid shape.
Usage: placeholder.py OUT.png RRGGBB [circle|rect] [SIZE]"""
import struct, sys, zlib

def png(path, color, shape="rect", size=48):
    r, g, b = (int(color[i:i + 2], 16) for i in (0, 2, 4))
    rows = []
    c = (size - 1) / 2
    for y in range(size):
        row = bytearray([0])
        for x in range(size):
            inside = shape != "circle" or (x - c) ** 2 + (y - c) ** 2 <= c * c
            row += bytes([r, g, b, 255]) if inside else bytes([0, 0, 0, 0])
        rows.append(bytes(row))
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    data = b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
    data += chunk(b"IDAT", zlib.compress(b"".join(rows))) + chunk(b"IEND", b"")
    open(path, "wb").write(data)

if __name__ == "__main__":
    a = sys.argv[1:]
    png(a[0], a[1], a[2] if len(a) > 2 else "rect", int(a[3]) if len(a) > 3 else 48)
