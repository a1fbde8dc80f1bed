#!/usr/bin/env python3
"""Recomputes excluded-sources.txt: the files of src/main/java that don't compile yet.

usage: tools/update-exclusions.py [--keep]

Starts from the files that can't be compiled (tools/whole-tree-exclusions.txt; with --keep, from the
current list), compiles the staged copy with Maven, adds every file that kotlinc or javac reports an
error in, and compiles again, until the build compiles. A file whose dependency is on the list fails
in its turn and joins it. (Starting from an empty list would also take in files that kotlinc reports
only because a file they use is broken, and their dependents after them.)
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "excluded-sources.txt")
UNCOMPILABLE = os.path.join(ROOT, "tools", "whole-tree-exclusions.txt")
ERROR = re.compile(r"^\[ERROR\] (?:file://)?\S*/target/staged-sources/(\S+?\.(?:kt|java))[:\[]")


def main():
    start = LIST if "--keep" in sys.argv and os.path.exists(LIST) else UNCOMPILABLE
    excluded = {line.strip() for line in open(start) if line.strip()}
    while True:
        write(excluded)
        run = subprocess.run(["mvn", "-B", "-o", "-q", "-DskipTests", "compile"], cwd=ROOT,
                             stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        failing = {m.group(1) for m in map(ERROR.match, run.stdout.splitlines()) if m}
        print("%d excluded, %d more failing" % (len(excluded), len(failing - excluded)), flush=True)
        if run.returncode == 0:
            return
        if not failing - excluded:
            sys.stdout.write(run.stdout[-5000:])
            sys.exit("the build fails with no error in a source file")
        excluded |= failing


def write(excluded):
    with open(LIST, "w") as out:
        out.writelines(f + "\n" for f in sorted(excluded))


if __name__ == "__main__":
    main()
