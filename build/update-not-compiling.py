#!/usr/bin/env python3
"""Rebuilds build/not-yet-compiling.txt: compiles, adds every source file that the compilers report an
error in, and repeats until the build compiles, so a file leaves the list only by compiling.
  no argument        start from an empty list
  --keep             start from the current list
  --retry P [P ...]  start from the current list less the files under the paths P
The first compiler run's output is kept in target/compile-first.log, the last in target/compile.log."""
import re, subprocess, sys, pathlib

root = pathlib.Path(__file__).resolve().parent.parent
listing = root / 'build' / 'not-yet-compiling.txt'
header = ('# First-commit files under src/main/java that do not compile yet; the build skips them.\n'
          '# Made by build/update-not-compiling.py; a file leaves this list only by compiling.\n')
skipped = set()
if len(sys.argv) > 1:
    skipped = {l.strip() for l in listing.read_text().splitlines() if l.strip() and not l.startswith('#')}
if sys.argv[1:2] == ['--retry']:
    skipped = {f for f in skipped if not any(f.startswith(p) for p in sys.argv[2:])}
error = re.compile(r'^\[ERROR\] (?:file://)?/\S*?/target/sources/java/(\S+?\.(?:kt|java))[:\[]')
first = True
while True:
    listing.write_text(header + ''.join(f + '\n' for f in sorted(skipped)))
    run = subprocess.run(['mvn', '-B', '-ntp', '-o', 'compile'], cwd=root, capture_output=True, text=True)
    (root / 'target').mkdir(exist_ok=True)
    (root / 'target' / 'compile.log').write_text(run.stdout)
    (root / 'target' / f'compile-{len(skipped)}.log').write_text(run.stdout)
    if first:
        (root / 'target' / 'compile-first.log').write_text(run.stdout)
        first = False
    bad = {m.group(1) for m in map(error.match, run.stdout.splitlines()) if m}
    print(f'{len(skipped)} skipped, {len(bad)} more with errors', flush=True)
    if run.returncode == 0:
        break
    if not bad - skipped:
        print('no file to blame: see target/compile.log')
        sys.exit(1)
    skipped |= bad
