#!/usr/bin/env python3
"""Writes pom.xml from build/libraries.txt (the app's libraries, G:A:V:type, taken without
their transitive dependencies: Maven's own resolution fails on androidx) and
build/test-libraries.txt. An AAR is copied into the local repository as a zip (no unarchiver knows .aar),
unpacked into ${out}/aars/A-V/ and its classes.jar
(and libs/*.jar) goes on the class path. Run it after editing either list."""
import os, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
NO_DEPS = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'


def read(name):
    with open(os.path.join(ROOT, 'build', name)) as f:
        return [l.strip().split(':') for l in f if l.strip() and not l.startswith('#')]


def aar_jars(g, a, v):
    """classes.jar and libs/*.jar inside the AAR (downloaded first if it is not local)."""
    p = f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.aar"
    if not os.path.exists(p):
        os.system(f'mvn -B -q dependency:get -Dtransitive=false -Dartifact={g}:{a}:{v}:aar')
    names = zipfile.ZipFile(p).namelist()
    return [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]


def deps(libs, scope):
    items, out = [], []
    global copies
    for g, a, v, t in libs:
        if t == 'jar':
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<scope>{scope}</scope>{NO_DEPS}</dependency>')
            continue
        copies.append(f'              <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                      f'<type>aar</type><outputDirectory>${{settings.localRepository}}/{g.replace(".", "/")}/{a}/{v}</outputDirectory>'
                      f'<destFileName>{a}-{v}.zip</destFileName></artifactItem>')
        items.append(f'              <artifactItem><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                     f'<type>zip</type><outputDirectory>${{project.build.directory}}/aars/{g}.{a}-{v}</outputDirectory></artifactItem>')
        for j in aar_jars(g, a, v):
            aid = a if j == 'classes.jar' else a + '-' + os.path.basename(j)[:-4]
            out.append(f'    <dependency><groupId>{g}.aar</groupId><artifactId>{aid}</artifactId><version>{v}</version>'
                       f'<scope>system</scope><systemPath>${{project.build.directory}}/aars/{g}.{a}-{v}/{j}</systemPath></dependency>')
    return items, out


copies = []
main_items, main_deps = deps(read('libraries.txt'), 'compile')
test_items, test_deps = deps(read('test-libraries.txt'), 'test')
with open(os.path.join(ROOT, 'build', 'pom.template.xml')) as f:
    pom = f.read()
pom = pom.replace('<!--AAR_COPIES-->', '\n'.join(copies).strip())
pom = pom.replace('<!--AAR_ITEMS-->', '\n'.join(main_items + test_items).strip())
pom = pom.replace('<!--DEPENDENCIES-->', '\n'.join(main_deps + test_deps).strip())
with open(os.path.join(ROOT, 'pom.xml'), 'w') as f:
    f.write(pom)
