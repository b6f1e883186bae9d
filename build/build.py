#!/usr/bin/env python3
"""The build's helper; Maven runs `prepare`, people run the rest.

  prepare  --out DIR   aapt over the app's and the libraries' res, the R classes, Robolectric's
                       test_config.properties, and DIR/staged: the sources in the build (all of
                       src/main/java less build/excluded.txt). Maven calls it at generate-sources.
  check    --out DIR   the full check: compiles every file of src/main/java, listed or not, and
                       writes every error to DIR/errors.txt (Kotlin's; javac's for the .java files,
                       against the Kotlin classes of the last build in DIR).
  excluded --out DIR   recomputes build/excluded.txt: compiles, leaves out each file that fails,
                       until the rest compiles. build/doubles.txt (copies of served library classes)
                       always stays out.
check and excluded need a `mvn -Dout=DIR generate-sources` first (they run it when DIR lacks it).
"""
import argparse, os, re, shutil, subprocess, sys, zipfile, collections, fcntl, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
EXCLUDED = os.path.join(ROOT, 'build/excluded.txt')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.evnenor.evnenor'
M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.2.10'
# packages of the tree whose R the code reads: each gets an R with every resource, as the app's R
TREE_R_PACKAGES = [
    'com.talsarex', 'pl.norvodor', 'com.evnenor', 'butterknife', 'com.example.carotartf',
    'com.radaee.viewlib', 'com.weltaren.whiteboard.sdk', 'com.weltaren.whiteboard.flipchart',
    'com.weltaren.activpanel', 'coil3.core', 'androidx.lifecycle.runtime', 'com.valtaren',
    'com.evnenor.sources', 'com.evnenor.sources.gms', 'com.evnenor.sources.common',
    'com.evnenor.utility', 'com.evnenor.core.puppets.drawingpuppet',
    'com.google.mlkit.vision.digitalink.recognition', 'com.google.android.material',
]


def log(*a):
    print('[build.py]', *a, flush=True)


def all_sources():
    out = []
    for d, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                out.append(os.path.relpath(os.path.join(d, f), SRC))
    return sorted(out)


def read_excluded():
    if not os.path.exists(EXCLUDED):
        return set()
    with open(EXCLUDED) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith('#')}


def read_doubles():
    with open(os.path.join(ROOT, 'build/doubles.txt')) as f:
        return {l.strip() for l in f if l.strip() and not l.startswith('#')}


def write_excluded(paths):
    with open(EXCLUDED, 'w') as f:
        f.write('# Files of src/main/java not yet in the build, one a line (build/build.py excluded '
                'recomputes it; the README says why each stays out).\n')
        for p in sorted(set(paths) - read_doubles()):
            f.write(p + '\n')


# ---------------------------------------------------------------- resources

FW_ATTRS = None


def framework_attrs():
    global FW_ATTRS
    if FW_ATTRS is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        FW_ATTRS = set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+):', out))
    return FW_ATTRS


MACROS = {}


def read_macros(res_dirs):
    for res in res_dirs:
        for dp, _, fs in os.walk(res):
            if os.path.basename(dp).startswith('values'):
                for f in fs:
                    if f.endswith('.xml'):
                        with open(os.path.join(dp, f), encoding='utf-8') as fh:
                            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', fh.read(), re.S):
                                MACROS[m.group(1)] = m.group(2).strip()


def expand_macros(text):
    for _ in range(5):
        text = re.sub(r'@macro/(\w+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text


def fix_res_xml(text, in_values):
    """The AAR res that Debian's aapt (v1, framework API 29) can't read, mended in a copy."""
    fw = framework_attrs()
    text = expand_macros(text)
    if not in_values:
        text = re.sub(r'"@id/', '"@+id/', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\b[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<macro\b[^>]*/>', '', text)

    def unknown(name):
        return name not in fw
    # <attr name="android:x"/> in styleables, <item name="android:x"> in styles, android:x="" attributes
    text = re.sub(r'\s*<attr\s+name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: '' if unknown(m.group(1)) and m.group(1) != 'xmlns' else m.group(0), text)
    text = re.sub(r'\?android:attr/(\w+)', lambda m: '#00000000' if unknown(m.group(1)) else m.group(0), text)

    # a framework attr can't be given a format again
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
    # aapt v1 reads no fraction in a dimen (material's 30% FAB corner): about that much of a 56dp FAB
    text = re.sub(r'(<dimen name="\w+">)\d+%(</dimen>)', r'\g<1>16dp\2', text)
    # an attr listed twice in one styleable (constraintlayout's android:translationX/Y/Z)
    def dedupe(m):
        seen, parts = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)|[^<]+|<[^>]*>', m.group(0), flags=re.S):
            s = a.group(0)
            n = re.match(r'<attr\s+name="([^"]+)"', s)
            if n:
                if n.group(1) in seen:
                    continue
                seen.add(n.group(1))
            parts.append(s)
        return ''.join(parts)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    return text


def aar_dirs(out):
    base = os.path.join(out, 'aars')
    if not os.path.isdir(base):
        return []
    return sorted(os.path.join(base, d) for d in os.listdir(base) if not d.startswith('.'))


def manifest_package(path):
    with open(path, encoding='utf-8') as f:
        m = re.search(r'\bpackage="([^"]+)"', f.read())
    return m.group(1) if m else None


def copy_lib_res(out):
    """Each AAR's res, mended, in DIR/libres/NAME. Returns [(res dir, package, R.txt)]."""
    libs = []
    read_macros([os.path.join(d, 'res') for d in aar_dirs(out)])
    for d in aar_dirs(out):
        name = os.path.basename(d)
        res = os.path.join(d, 'res')
        man = os.path.join(d, 'AndroidManifest.xml')
        pkg = manifest_package(man) if os.path.exists(man) else None
        rtxt = os.path.join(d, 'R.txt')
        dst = os.path.join(out, 'libres', name)
        # the legacy support libraries define the same attrs as androidx: their res stays out of aapt,
        # their R holds the names that the merged res has too
        legacy = name.startswith('com.android.support.') or name.startswith('android.arch.')
        if os.path.isdir(res) and os.listdir(res) and not legacy:
            stamp = os.path.join(dst, '.done')
            if not os.path.exists(stamp):
                shutil.rmtree(dst, ignore_errors=True)
                for dp, _, fs in os.walk(res):
                    rel = os.path.relpath(dp, res)
                    v = re.search(r'-v(\d+)(?:-|$)', rel)
                    if v and int(v.group(1)) > 29:
                        continue  # framework-res is API 29: newer configurations stay out
                    os.makedirs(os.path.join(dst, 'res', rel), exist_ok=True)
                    for f in fs:
                        s, t = os.path.join(dp, f), os.path.join(dst, 'res', rel, f)
                        if f.endswith('.xml'):
                            with open(s, encoding='utf-8') as fh:
                                txt = fh.read()
                            with open(t, 'w', encoding='utf-8') as fh:
                                fh.write(fix_res_xml(txt, os.path.basename(dp).startswith('values')))
                        else:
                            shutil.copyfile(s, t)
                open(stamp, 'w').close()
            libs.append((os.path.join(dst, 'res'), pkg, rtxt if os.path.exists(rtxt) else None))
        elif pkg and os.path.exists(rtxt) and os.path.getsize(rtxt):
            libs.append((None, pkg, rtxt))
    return libs


def parse_rtxt(path):
    """R.txt -> ordered {(type, name): (javatype, value)}"""
    out = collections.OrderedDict()
    with open(path) as f:
        for line in f:
            m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
            if m:
                out[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return out


def restore_framework_attrs(symbols, rtxts):
    """Framework attrs newer than API 29 (android:lStar…) stayed out of aapt's styleables; the libraries'
    classes still read them (R.styleable.ColorStateListItem_android_lStar). Put each such attr back into its
    styleable with its framework id (those never change) and renumber that styleable's indexes."""
    for rtxt in rtxts:
        current, lib_ids = None, {}
        with open(rtxt) as f:
            for line in f:
                m = re.match(r'int\[\] styleable (\w+) \{(.*)\}', line.strip())
                if m:
                    current = m.group(1)
                    lib_ids = [int(x, 16) for x in m.group(2).replace(' ', '').split(',') if x]
                    continue
                m = re.match(r'int styleable (\w+) (\d+)', line.strip())
                if not m or current is None or not m.group(1).startswith(current + '_'):
                    continue
                field, idx = m.group(1), int(m.group(2))
                arr_key = ('styleable', current)
                if ('styleable', field) in symbols or arr_key not in symbols or idx >= len(lib_ids):
                    continue
                fid = lib_ids[idx]
                if fid >> 24 != 0x01:
                    continue
                ids = [int(x, 16) for x in symbols[arr_key][1].strip('{} ').replace(' ', '').split(',') if x]
                names = {k[1]: ids[int(v)] for k, (jt, v) in symbols.items()
                         if k[0] == 'styleable' and jt == 'int' and k[1].startswith(current + '_')
                         and int(v) < len(ids)}
                names[field] = fid
                new = sorted(set(ids) | {fid})
                symbols[arr_key] = ('int[]', '{ ' + ', '.join('0x%08x' % i for i in new) + ' }')
                for n, i in names.items():
                    symbols[('styleable', n)] = ('int', str(new.index(i)))


def write_r(gen, pkg, symbols):
    by_type = collections.OrderedDict()
    for (t, n), (jt, v) in symbols.items():
        by_type.setdefault(t, []).append((jt, n, v))
    lines = ['/* Written by build/build.py from aapt\'s R.txt. */', f'package {pkg};', '',
             'public final class R {']
    for t, items in by_type.items():
        lines.append(f'  public static final class {t} {{')
        for jt, n, v in items:
            if jt == 'int[]':
                lines.append(f'    public static final int[] {n} = {v.replace(" ", "")};')
            else:
                lines.append(f'    public static final int {n} = {v};')
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def resources(out):
    libs = copy_lib_res(out)
    gen = os.path.join(out, 'gen')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    # merged assets: the app's, then the libraries'
    assets = os.path.join(out, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    app_assets = os.path.join(ROOT, 'src/main/assets')
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, assets)
    os.makedirs(assets, exist_ok=True)
    for d in aar_dirs(out):
        a = os.path.join(d, 'assets')
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    rdir = os.path.join(out, 'rtxt')
    os.makedirs(rdir, exist_ok=True)
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '--no-crunch', '--auto-add-overlay', '--min-sdk-version', '26',
           '--target-sdk-version', '34', '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-S', os.path.join(ROOT, 'src/main/res')]
    for res, _, _ in libs:
        if res:
            cmd += ['-S', res]
    cmd += ['-A', assets, '-F', apk, '--output-text-symbols', rdir, '-J', os.path.join(out, 'aapt-java')]
    os.makedirs(os.path.join(out, 'aapt-java'), exist_ok=True)
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')
    symbols = parse_rtxt(os.path.join(rdir, 'R.txt'))
    restore_framework_attrs(symbols, [rtxt for _, _, rtxt in libs if rtxt])
    done = set()
    for pkg in [APP_PACKAGE] + TREE_R_PACKAGES:
        write_r(gen, pkg, symbols)
        done.add(pkg)
    for _, pkg, rtxt in libs:
        if not pkg or pkg in done or not rtxt:
            continue
        mine = collections.OrderedDict()
        for key, (jt, v) in parse_rtxt(rtxt).items():
            # a name whose resource stayed out of aapt (a configuration above v29) keeps its field, as 0
            mine[key] = symbols[key] if key in symbols else (jt, '{ }' if jt == 'int[]' else '0')
        write_r(gen, pkg, mine)
        done.add(pkg)
    # Robolectric reads this from the test class path
    cfg = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.join(ROOT, "src/main/AndroidManifest.xml")}\n'
                f'android_merged_assets={assets}\n'
                f'android_resource_apk={apk}\n'
                f'android_custom_package={APP_PACKAGE}\n')
    log(f'aapt: {len(symbols)} resources, {len(done)} R classes')


def stage(out, excluded):
    staged = os.path.join(out, 'staged')
    shutil.rmtree(staged, ignore_errors=True)
    n = 0
    for rel in all_sources():
        if rel in excluded:
            continue
        t = os.path.join(staged, rel)
        os.makedirs(os.path.dirname(t), exist_ok=True)
        os.symlink(os.path.join(SRC, rel), t)
        n += 1
    os.makedirs(staged, exist_ok=True)
    # stubs/<library>/<package path>: one source root for them all, as Kotlin finds Java classes by path
    sstaged = os.path.join(out, 'stubs-staged')
    shutil.rmtree(sstaged, ignore_errors=True)
    os.makedirs(sstaged)
    for d, _, fs in os.walk(STUBS):
        for f in fs:
            if f.endswith('.java') or f.endswith('.kt'):
                rel = os.path.relpath(os.path.join(d, f), STUBS).split(os.sep, 1)[1]
                t = os.path.join(sstaged, rel)
                os.makedirs(os.path.dirname(t), exist_ok=True)
                os.symlink(os.path.join(d, f), t)
    log(f'{n} source files in the build, {len(excluded)} left out')


def prepare(out):
    resources(out)
    stage(out, read_excluded() | read_doubles())


# ---------------------------------------------------------------- compiling outside Maven

def ensure_prepared(out):
    if not os.path.exists(os.path.join(out, 'classpath.txt')) or not os.path.isdir(os.path.join(out, 'gen')):
        subprocess.run(['mvn', '-B', '-q', f'-Dout={out}', 'dependency:copy@aar-zips', 'dependency:unpack@unpack-aars',
                        'generate-sources'], cwd=ROOT, check=True)


def classpath(out):
    with open(os.path.join(out, 'classpath.txt')) as f:
        cp = f.read().strip().split(os.pathsep)
    return [p for p in cp if p]


def kotlinc_classpath(out):
    f = os.path.join(out, 'kotlinc-classpath.txt')
    if not os.path.exists(f):
        pom = os.path.join(out, 'kotlinc-pom.xml')
        with open(pom, 'w') as fh:
            fh.write(f'''<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>x</groupId><artifactId>kotlinc</artifactId><version>1</version><dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>{KOTLIN}</version></dependency></dependencies></project>''')
        subprocess.run(['mvn', '-B', '-q', '-f', pom, 'dependency:build-classpath', f'-Dmdep.outputFile={f}'],
                       check=True)
    with open(f) as fh:
        return fh.read().strip()


def kotlin_args(out):
    plugins = os.path.join(out, 'kotlin-plugins')
    args = ['-jvm-target', '17', '-module-name', 'evnenor', '-no-stdlib', '-no-reflect',
            '-Xsuppress-version-warnings', '-nowarn',
            # android.jar marks these nullability annotations as "recent": warnings, not errors;
            # Robolectric's android-all keeps them plain, so tell kotlinc to treat them as the SDK does
            '-Xnullability-annotations=@android.annotation:warn']
    for p in ['kotlin-parcelize-compiler', 'kotlin-compose-compiler-plugin-embeddable',
              'kotlin-serialization-compiler-plugin-embeddable']:
        args.append(f'-Xplugin={plugins}/{p}.jar')
    return args


def compiler_slot():
    """Several helpers share one machine: at most three compilers at once (each takes a few GB)."""
    if os.environ.get('EVNENOR_SLOT'):  # a slot of its own (the lead's list recompute)
        return open(f'/tmp/evnenor-compiler-slot-{os.environ["EVNENOR_SLOT"]}', 'w')
    while True:
        for i in range(3):
            f = open(f'/tmp/evnenor-compiler-slot-{i}', 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def run_kotlinc(out, files, dest, cp):
    """Compiles .kt files (with the .java files as Java sources). Returns {file: [errors]}, output."""
    argfile = os.path.join(out, 'kotlinc-args.txt')
    with open(argfile, 'w') as f:
        for a in kotlin_args(out) + ['-d', dest, '-classpath', os.pathsep.join(cp)]:
            f.write(f'"{a}"\n')
        for p in files:
            f.write(f'"{p}"\n')
    cmd = ['java', '-Xmx7g', '-Xss8m', '-cp', kotlinc_classpath(out),
           'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + argfile]
    slot = compiler_slot()
    r = subprocess.run(cmd, capture_output=True, text=True, cwd=ROOT)
    slot.close()
    text = r.stdout + r.stderr
    with open(os.path.join(out, 'kotlinc.log'), 'w') as f:
        f.write(text)
    errs = collections.defaultdict(list)
    for m in re.finditer(r'^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):(\d+):(\d+):? (error: )?(.*)$', text, re.M):
        if m.group(0).startswith('w: ') or m.group(5).startswith('warning:'):
            continue
        path = os.path.normpath(os.path.join(ROOT, m.group(1)))
        errs[path].append(f'{os.path.relpath(path, ROOT)}:{m.group(2)}:{m.group(3)}: {m.group(5)}')
    if r.returncode != 0 and not errs:
        errs['<kotlinc>'].append(text[-5000:])
    return errs, text


def run_javac(out, files, dest, cp):
    argfile = os.path.join(out, 'javac-args.txt')
    with open(argfile, 'w') as f:
        for a in ['-source', '17', '-target', '17', '-proc:none', '-nowarn', '-encoding', 'UTF-8',
                  '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                  '-d', dest, '-classpath', os.pathsep.join(cp)]:
            f.write(f'"{a}"\n')
        for p in files:
            f.write(f'"{p}"\n')
    slot = compiler_slot()
    r = subprocess.run(['javac', '-J-Xmx6g', '-J-Xss8m', '@' + argfile], capture_output=True, text=True, cwd=ROOT)
    slot.close()
    text = r.stdout + r.stderr
    with open(os.path.join(out, 'javac.log'), 'w') as f:
        f.write(text)
    errs = collections.defaultdict(list)
    for m in re.finditer(r'^([^\s:]+\.java):(\d+): error: (.*)$', text, re.M):
        path = os.path.normpath(os.path.join(ROOT, m.group(1)))
        errs[path].append(f'{os.path.relpath(path, ROOT)}:{m.group(2)}: {m.group(3)}')
    if r.returncode != 0 and not errs:
        errs['<javac>'].append(text[-5000:])
    return errs, text


def extra_sources(out):
    files = []
    for base in (STUBS, os.path.join(out, 'gen')):
        for d, _, fs in os.walk(base):
            files += [os.path.join(d, f) for f in fs if f.endswith('.kt') or f.endswith('.java')]
    return files


def to_rel(path):
    path = os.path.realpath(path)
    return os.path.relpath(path, SRC) if path.startswith(SRC + os.sep) else None


def check(out):
    out = os.path.abspath(out)
    ensure_prepared(out)
    cp = classpath(out)
    # the tree's R.java of a package whose R aapt writes stays out here too
    srcs = [os.path.join(SRC, r) for r in all_sources()
            if not (os.path.basename(r) == 'R.java' and os.path.exists(os.path.join(out, 'gen', r)))]
    srcs += extra_sources(out)
    dest = os.path.join(out, 'check-classes')
    shutil.rmtree(dest, ignore_errors=True)
    os.makedirs(dest)
    log(f'kotlinc over {len(srcs)} files')
    kerrs, ktext = run_kotlinc(out, srcs, dest, cp)
    # javac: every .java file, against the Kotlin classes of this check (if Kotlin passed) or of the last build
    kclasses = dest if not kerrs else os.path.join(out, 'classes')
    jsrcs = [p for p in srcs if p.endswith('.java')]
    log(f'javac over {len(jsrcs)} files')
    jdest = os.path.join(out, 'check-jclasses')
    shutil.rmtree(jdest, ignore_errors=True)
    os.makedirs(jdest)
    jerrs, jtext = run_javac(out, jsrcs, jdest, [kclasses] + cp)
    with open(os.path.join(out, 'errors.txt'), 'w') as f:
        f.write(f'# Kotlin: {sum(map(len, kerrs.values()))} errors in {len(kerrs)} files\n')
        for k in sorted(kerrs):
            f.write('\n'.join(kerrs[k]) + '\n')
        f.write(f'# javac (against {"this check" if not kerrs else "the last build"}\'s Kotlin classes): '
                f'{sum(map(len, jerrs.values()))} errors in {len(jerrs)} files\n')
        for k in sorted(jerrs):
            f.write('\n'.join(jerrs[k]) + '\n')
    log(f'Kotlin: {len(kerrs)} files with errors; javac: {len(jerrs)} files with errors -> {out}/errors.txt')


def strip_code(text):
    """The text less comments and string literals (good enough to find the names a file uses)."""
    return re.sub(r'//[^\n]*|/\*.*?\*/|"(?:\\.|[^"\\\n])*"|\'(?:\\.|[^\'\\\n])*\'', ' ', text, flags=re.S)


class SourceIndex:
    """Package, imports, declared names and used words of each source file."""

    def __init__(self, rels):
        self.pkg, self.imports, self.decl, self.words, self.funs = {}, {}, {}, {}, {}
        for rel in rels:
            with open(os.path.join(SRC, rel), encoding='utf-8', errors='replace') as f:
                text = f.read()
            code = strip_code(text)
            m = re.search(r'^\s*package\s+([\w.]+)', code, re.M)
            pkg = m.group(1) if m else ''
            self.pkg[rel] = pkg
            self.imports[rel] = set(re.findall(r'^\s*import\s+(?:static\s+)?([\w.]+)', code, re.M))
            names = set(re.findall(r'^(?:[\w@().,\s]*?\s)?(?:class|interface|object|enum|typealias)\s+(\w+)', code, re.M))
            names -= {'class', 'interface', 'object', 'enum', 'typealias'}  # `enum class X` reads as enum `class`
            names.add(os.path.basename(rel).split('.')[0])
            self.decl[rel] = names
            # Kotlin top-level functions and values: only through imports
            self.funs[rel] = set(re.findall(r'^(?:(?!private)[\w@]+[ \t]+)*(?:fun|val|var)[ \t]+(?:<[^>]*>[ \t]*)?(?:[\w.<>?]+\.)?(\w+)', code, re.M)) if rel.endswith('.kt') else set()
            # a name after a dot is a member or nested name of something else, not a same-package class
            self.words[rel] = set(re.findall(r'(?<![\w.])[A-Za-z_]\w*', code))

    def dependents(self, bad, candidates):
        """Files that can't compile once `bad` is out: they import a name that a bad file declares,
        or use it in code from the same package."""
        out, frontier = set(bad), set(bad)
        while frontier:
            fq, local = set(), collections.defaultdict(set)
            for r in frontier:
                for n in self.decl[r]:
                    fq.add(f'{self.pkg[r]}.{n}' if self.pkg[r] else n)
                    local[self.pkg[r]].add(n)
                for n in self.funs[r]:
                    fq.add(f'{self.pkg[r]}.{n}' if self.pkg[r] else n)
            frontier = set()
            for r in candidates:
                if r in out:
                    continue
                # a same-package name counts unless the file imports that name from elsewhere
                shadowed = {i.rsplit('.', 1)[-1] for i in self.imports[r]}
                # a name the file declares itself (a nested class of the same name) is its own
                if self.imports[r] & fq or (self.words[r] - shadowed - self.decl[r]) & local.get(self.pkg[r], set()):
                    out.add(r)
                    frontier.add(r)
        return out


def excluded_cmd(out, start_from_current):
    out = os.path.abspath(out)
    ensure_prepared(out)
    cp = classpath(out)
    everything = all_sources()
    excluded = (read_excluded() if start_from_current else set()) | read_doubles()
    # an R.java of the tree whose package aapt's R now covers stays out: the generated one is built
    excluded |= {r for r in everything if os.path.basename(r) == 'R.java'
                 and os.path.exists(os.path.join(out, 'gen', r))}
    index = SourceIndex(everything)
    extra = extra_sources(out)
    kdest = os.path.join(out, 'fix-kclasses')
    jdest = os.path.join(out, 'fix-jclasses')
    rnd = 0
    while True:
        rnd += 1
        # Kotlin until it passes
        while True:
            inc = [os.path.join(SRC, r) for r in everything if r not in excluded] + extra
            shutil.rmtree(kdest, ignore_errors=True)
            os.makedirs(kdest)
            log(f'round {rnd}: kotlinc over {len(inc)} files')
            errs, text = run_kotlinc(out, inc, kdest, cp)
            if not errs:
                break
            bad = {to_rel(p) for p in errs} - {None}
            if not bad:
                sys.stderr.write('\n'.join(sum(errs.values(), []))[:20000])
                sys.exit('kotlinc fails outside src/main/java')
            excluded |= index.dependents(bad, [r for r in everything if r not in excluded])
            log(f'  Kotlin errors in {len(bad)} files; {len(excluded)} left out')
        shutil.rmtree(jdest, ignore_errors=True)
        os.makedirs(jdest)
        jinc = [p for p in inc if p.endswith('.java')]
        log(f'round {rnd}: javac over {len(jinc)} files')
        errs, text = run_javac(out, jinc, jdest, [kdest] + cp)
        if not errs:
            break
        bad = {to_rel(p) for p in errs} - {None}
        if not bad:
            sys.stderr.write('\n'.join(sum(errs.values(), []))[:20000])
            sys.exit('javac fails outside src/main/java')
        excluded |= index.dependents(bad, [r for r in everything if r not in excluded])
        log(f'  javac errors in {len(bad)} files; {len(excluded)} left out')
    write_excluded(excluded)
    log(f'build/excluded.txt: {len(excluded)} files left out, {len(everything) - len(excluded)} in the build')


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('command', choices=['prepare', 'check', 'excluded'])
    ap.add_argument('--out', default=os.path.join(ROOT, 'target'))
    ap.add_argument('--from-current', action='store_true',
                    help='excluded: start from the current list instead of from every file')
    a = ap.parse_args()
    out = os.path.abspath(a.out if os.path.isabs(a.out) else os.path.join(ROOT, a.out))
    os.makedirs(out, exist_ok=True)
    if a.command == 'prepare':
        prepare(out)
    elif a.command == 'check':
        check(out)
    else:
        excluded_cmd(out, a.from_current)


if __name__ == '__main__':
    main()
