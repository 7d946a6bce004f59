#!/usr/bin/env python3
"""Writes the colon-separated packages of the unpacked AARs that have resources (aapt's --extra-packages)."""
import os, re, sys

root, out = sys.argv[1], sys.argv[2]
packages = []
for name in sorted(os.listdir(root)):
    folder = os.path.join(root, name)
    manifest = os.path.join(folder, "AndroidManifest.xml")
    if os.path.isdir(os.path.join(folder, "res")) and os.path.isfile(manifest):
        match = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if match and match.group(1) not in packages:
            packages.append(match.group(1))
with open(out, "w") as f:
    f.write(":".join(packages))
