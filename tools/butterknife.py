#!/usr/bin/env python3
"""ButterKnife bindings for the app's classes whose *_ViewBinding src/main/java does not hold.

src/main/java holds the generated *_ViewBinding classes of some screens but not of others; without one,
ButterKnife.bind leaves the screen's @BindView fields null. This runs ButterKnife's own annotation
processor (butterknife-compiler 8.8.1) over the compiled sources that carry ButterKnife annotations, keeps
only the bindings that src/main/java lacks, and compiles them into the classes folder.
usage: butterknife.py <src> <classes> <classpath> <processor jars dir> <work dir>
"""
import os, re, shutil, subprocess, sys

src, classes, classpath, processor_dir, work = sys.argv[1:6]
annotated = []
for root, _, names in os.walk(src):
    for name in names:
        if name.endswith(".java") and not name.endswith("_ViewBinding.java"):
            path = os.path.join(root, name)
            compiled = os.path.join(classes, os.path.relpath(path, src)[:-5] + ".class")
            if os.path.exists(compiled) and re.search(r"^import butterknife\.(BindView|On[A-Za-z]+);", open(path, encoding="utf-8").read(), re.M):
                annotated.append(path)

generated = os.path.join(work, "generated")
shutil.rmtree(work, ignore_errors=True)
os.makedirs(generated)
processor_path = os.pathsep.join(os.path.join(processor_dir, jar) for jar in sorted(os.listdir(processor_dir)))
cp = classes + os.pathsep + classpath
exports = ["-J--add-exports=jdk.compiler/com.sun.tools.javac.%s=ALL-UNNAMED" % p for p in ("tree", "code", "util", "api")]
subprocess.run(["javac", *exports, "-proc:only", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
                "-processorpath", processor_path, "-cp", cp, "-s", generated, "-d", os.path.join(work, "unused"),
                *annotated], check=True)

missing = []
for root, _, names in os.walk(generated):
    for name in names:
        rel = os.path.relpath(os.path.join(root, name), generated)
        if not os.path.exists(os.path.join(src, rel)):
            missing.append(os.path.join(root, name))
if missing:
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-source", "8", "-target", "8", "-proc:none",
                    "-cp", cp, "-d", classes, *missing], check=True)
print("butterknife: %d bindings generated for classes without a committed one" % len(missing))
