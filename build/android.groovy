// Run by gmavenplus-plugin (phase generate-sources) with the bindings project, session, log.
// 0. The sources: src/main/java less the files named in build/not-yet-compiling.txt (first-commit files that
//    do not compile yet), linked into target/sources/java; plus stubs/java (stand-ins for SDKs and servers
//    that the registry does not serve).
// 1. Resolves the graph of the <type>aar</type> dependencies the way Gradle does: highest version wins,
//    <dependencyManagement> and direct jar dependencies pin, POM packaging decides aar/jar, ranges such
//    as [1.2.0] count as 1.2.0, Gradle's constraints (written as the POM's dependencyManagement) lift
//    the rest of a group (e.g. all of androidx.lifecycle) to one version.
// 2. Extracts classes.jar (+ libs/*.jar), res/, R.txt, AndroidManifest.xml of every AAR and puts the
//    jars on the compile and test class path (by replacing the project's resolved artifacts; Maven
//    resolves a project's dependencies once per build, so later plugins see this class path).
// 3. Debian's aapt2 (package aapt): resources.ap_, R.java for the app, an R class per library package.
// 4. Writes com/android/tools/test_config.properties for Robolectric.
import org.apache.maven.artifact.DefaultArtifact as MavenArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AetherArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def system = session.container.lookup(RepositorySystem)
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def props = project.properties
File out = new File(project.build.directory, 'android')
out.mkdirs()

// ---- 0. sources less the not-yet-compiling list -----------------------------------------
File srcRoot = new File(project.basedir, 'src/main/java')
Set<String> skipped = new HashSet()
new File(project.basedir, 'build/not-yet-compiling.txt').eachLine { l ->
    l = l.trim(); if (l && !l.startsWith('#')) skipped << l
}
File linked = new File(project.build.directory, 'sources/java')
new File(project.build.outputDirectory).deleteDir()      // no class of an earlier build may stand in for a skipped file
linked.deleteDir(); linked.mkdirs()
int taken = 0
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    String rel = srcRoot.toPath().relativize(f.toPath()).toString()
    if (skipped.contains(rel)) return
    File to = new File(linked, rel); to.parentFile.mkdirs()
    java.nio.file.Files.createLink(to.toPath(), f.toPath())
    taken++
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(linked.path)
File stubs = new File(project.basedir, 'stubs/java')
if (stubs.exists()) project.addCompileSourceRoot(stubs.path)
log.info("android: ${taken} source files in the build, ${skipped.size()} on build/not-yet-compiling.txt")

def newer = { String a, String b -> b == null || new ComparableVersion(a) > new ComparableVersion(b) }
def plain = { String v -> v.replaceAll(/[\[\]()]/, '').split(',')[0].trim() }
Map<String, File> resolved = [:]
def resolve = { String g, String a, String ext, String v ->
    String key = "$g:$a:$ext:$v"
    if (resolved.containsKey(key)) return resolved[key]
    File f = null
    try {
        f = system.resolveArtifact(repoSession, new ArtifactRequest(new AetherArtifact(g, a, ext, v), repos, null)).artifact.file
    } catch (Exception e) { }
    resolved[key] = f
}
def served = { String ga, String v -> def (g, a) = ga.split(':'); resolve(g, a, 'pom', v) != null }
Set<String> missing = new TreeSet()
def raise = { Map<String, String> sel, String ga, String v ->    // true if ga moved up to v
    if (!newer(v, sel[ga])) return false
    if (served(ga, v)) { sel[ga] = v; return true }
    missing << "$ga:$v".toString()
    false
}

// ---- 1. Gradle-like resolution ----------------------------------------------------------
Map<String, String> pins = [:]          // g:a -> version fixed by <dependencyManagement> or a direct jar dependency
project.dependencyManagement?.dependencies?.each { pins["${it.groupId}:${it.artifactId}".toString()] = it.version }
def roots = []                          // [ga, scope, version]
project.dependencies.each { d ->
    String ga = "${d.groupId}:${d.artifactId}"
    if (d.type == 'aar') roots << [ga, d.scope ?: 'compile', d.version]
    else pins[ga] = d.version
}
Map<String, String> selected = [:]
roots.each { ga, scope, v -> if (newer(v, selected[ga])) selected[ga] = v }
pins.each { ga, v -> if (selected.containsKey(ga)) selected[ga] = v }

Map<String, List> descriptors = [:]     // "g:a:v" -> [dependencies, constraints], each a list of [ga, version]
def descriptor = { String ga, String v ->
    descriptors.computeIfAbsent("$ga:$v".toString()) {
        def (g, a) = ga.split(':')
        def result = system.readArtifactDescriptor(repoSession,
                new ArtifactDescriptorRequest(new AetherArtifact(g, a, 'pom', v), repos, null))
        def pair = { d -> ["${d.artifact.groupId}:${d.artifact.artifactId}".toString(), plain(d.artifact.version)] }
        [result.dependencies.findAll { !it.optional && it.scope in ['compile', 'runtime'] }.collect(pair),
         // Gradle writes its version constraints (AndroidX keeps each group at one version) as <dependencyManagement>
         result.managedDependencies.findAll { it.artifact.groupId == g }.collect(pair)]
    }
}
List<String> order = []                 // post-order: dependencies before dependents
Map<String, String> scopeOf = [:]
boolean changed = true
while (changed) {
    changed = false
    order.clear(); scopeOf.clear()
    Map<String, String> constraints = [:]
    Closure visit
    visit = { String ga, String scope ->
        if (scopeOf[ga] == 'compile' || scopeOf[ga] == scope) return
        boolean first = !scopeOf.containsKey(ga)
        scopeOf[ga] = scope
        def (deps, managed) = descriptor(ga, selected[ga])
        managed.each { cga, cv -> if (newer(cv, constraints[cga])) constraints[cga] = cv }
        deps.each { dga, dv ->
            if (pins.containsKey(dga)) { if (selected[dga] == null) selected[dga] = pins[dga] }
            else if (raise(selected, dga, dv)) changed = true
            if (selected[dga] != null) visit(dga, scope)
        }
        if (first) order << ga
    }
    roots.findAll { it[1] != 'test' }.each { visit(it[0], 'compile') }
    roots.findAll { it[1] == 'test' }.each { visit(it[0], 'test') }
    constraints.each { ga, v ->                     // a constraint on a KMP root also holds for its -android/-jvm part
        [ga, "$ga-android".toString(), "$ga-jvm".toString()].each { cga ->
            if (scopeOf.containsKey(cga) && !pins.containsKey(cga) && raise(selected, cga, v)) changed = true
        }
    }
}

missing.removeAll { m -> int i = m.lastIndexOf(':'); !newer(m.substring(i + 1), selected[m.substring(0, i)] ?: '0') }
if (missing) log.warn("android: not served, kept a lower version (pin one in <dependencyManagement>): $missing")

// ---- 2. download, extract, class path ---------------------------------------------------
File aarRoot = new File(out, 'aar')
def extract = { File aar, File dir ->
    if (new File(dir, '.done').exists()) return
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { zip ->
        zip.entries().each { e ->
            if (e.directory) return
            String n = e.name
            if (n == 'classes.jar' || n == 'R.txt' || n == 'AndroidManifest.xml' || n.startsWith('res/')
                    || (n.startsWith('libs/') && n.endsWith('.jar'))) {
                File f = new File(dir, n); f.parentFile.mkdirs()
                zip.getInputStream(e).withCloseable { f << it }
            }
        }
    }
    new File(dir, '.done').text = ''
}
def jarsOf = { File dir ->
    def jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
    jars
}
List<File> aarDirs = []                 // in dependency order, compile scope only (for aapt2)
Map<String, MavenArtifact> classpath = [:]
def addJar = { String g, String a, String v, String scope, String classifier, File f ->
    def art = new MavenArtifact(g, a, v, scope, 'jar', classifier, jarHandler)
    art.file = f
    classpath["$g:$a:${classifier ?: ''}".toString()] = art
}
// artifacts Maven resolved itself (android-all, kotlin, junit, robolectric and its AARs such as androidx.test:monitor)
project.artifacts.each { art ->
    String ga = "${art.groupId}:${art.artifactId}"
    if (selected.containsKey(ga)) return            // taken from the graph below
    if (art.type == 'aar') {
        File dir = new File(aarRoot, "${art.groupId}-${art.artifactId}-${art.version}")
        extract(art.file, dir)
        jarsOf(dir).eachWithIndex { f, i -> addJar(art.groupId, art.artifactId, art.version, art.scope, i == 0 ? null : f.name, f) }
    } else {
        classpath["$ga:${art.classifier ?: ''}".toString()] = art
    }
}
order.each { ga ->
    def (g, a) = ga.split(':')
    String v = selected[ga]
    String scope = scopeOf[ga]
    File pom = resolve(g, a, 'pom', v)
    String packaging = (pom?.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it.find() ? it.group(1) : 'jar' }
    List<String> exts = packaging == 'aar' ? ['aar', 'jar'] : ['jar', 'aar']
    String ext = exts.find { resolve(g, a, it, v) != null }
    if (ext == null) { if (packaging != 'pom') log.warn("android: no jar or aar for $ga:$v"); return }
    File file = resolve(g, a, ext, v)
    String key = "$ga:"
    def existing = classpath[key]
    if (existing != null) {                      // also resolved by Maven (e.g. through robolectric)
        if (pins.containsKey(ga) || !newer(v, existing.version)) {
            if (scope == 'compile') existing.scope = 'compile'
            return
        }
    }
    if (ext == 'aar') {
        File dir = new File(aarRoot, "$g-$a-$v")
        extract(file, dir)
        jarsOf(dir).eachWithIndex { f, i -> addJar(g, a, v, scope, i == 0 ? null : f.name, f) }
        if (scope == 'compile') aarDirs << dir
    } else {
        addJar(g, a, v, scope, null, file)
    }
}
project.setResolvedArtifacts(new LinkedHashSet(classpath.values()))
log.info("android: ${order.size()} libraries in the AAR graph, ${aarDirs.size()} AARs")
new File(out, 'classpath.txt').text = classpath.values().collect { "${it.groupId}:${it.artifactId}:${it.version}:${it.scope} ${it.file}" }.join('\n') + '\n'

// ---- 3. aapt2: resources.ap_, R.java for the app, R classes for the libraries -----------
def run = { List<String> cmd ->
    def proc = cmd.execute()
    def so = new StringBuilder(), se = new StringBuilder()
    proc.waitForProcessOutput(so, se)
    if (proc.exitValue() != 0) throw new RuntimeException("failed (${proc.exitValue()}): ${cmd.join(' ')}\n$se$so")
}
String appPackage = props['android.package']
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res'), assets = new File(project.basedir, 'src/main/assets')
def (fg, fa, fv) = props['android.framework'].split(':')   // android.jar-like resource table for aapt2 -I
File framework = resolve(fg, fa, 'jar', fv)
File gen = new File(out, 'r'), apk = new File(out, 'resources.ap_'), symbols = new File(out, 'R.txt')
List<String> overlays = []
aarDirs.each { dir ->                                            // dependencies first, so dependents override
    File res = new File(dir, 'res'), flata = new File(dir, 'res.flata')
    if (!res.exists()) return
    if (!flata.exists()) {
        // aapt2 of Android 10 knows no <macro> (material >= 1.6): inline @macro/x, drop the definitions
        Map<String, String> macros = [:]
        res.eachFileRecurse { f -> if (f.name.endsWith('.xml')) (f.text =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2] } }
        if (macros) res.eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            String t = f.text, t2 = t.replaceAll(/\s*<macro name="[^"]+">[^<]*<\/macro>/, '').replaceAll(/@macro\/([\w.]+)/) { all, n -> macros[n] }
            if (t2 != t) f.text = t2
        }
        run(['aapt2', 'compile', '--dir', res.path, '-o', flata.path])
    }
    overlays += ['-R', flata.path]
}
if (appRes.exists()) {
    File flata = new File(out, 'app-res.flata')
    run(['aapt2', 'compile', '--dir', appRes.path, '-o', flata.path])
    overlays += ['-R', flata.path]
}
gen.deleteDir(); gen.mkdirs()
run(['aapt2', 'link', '-I', framework.path, '--manifest', manifest.path, '--auto-add-overlay',
     '--min-sdk-version', props['android.minSdk'] ?: '21', '--target-sdk-version', props['android.targetSdk'] ?: '35',
     '--custom-package', appPackage, '--java', gen.path, '--output-text-symbols', symbols.path, '-o', apk.path] +
    (assets.exists() ? ['-A', assets.path] : []) +
    (props['android.extraPackages'] ? ['--extra-packages', props['android.extraPackages']] : []) + overlays)

// R class per library package, from the library's R.txt with the final ids (as the Android Gradle plugin does)
Map<String, String> finalIds = [:]
symbols.eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) finalIds["${m[0][2]} ${m[0][3]}".toString()] = m[0][4] }
Map<String, Map<String, Set<String>>> libs = [:]                // package -> type -> lines
aarDirs.each { dir ->
    File rtxt = new File(dir, 'R.txt'), m = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || rtxt.length() == 0 || !m.exists()) return
    def pm = m.text =~ /package="([^"]+)"/
    if (!pm.find() || pm.group(1) == appPackage) return
    def byType = libs.computeIfAbsent(pm.group(1)) { new TreeMap() }
    rtxt.eachLine { l ->
        def mm = l =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (!mm) return
        String kind = mm[0][1], type = mm[0][2], name = mm[0][3], value = finalIds["$type $name".toString()]
        if (value == null) return
        if (kind == 'int[]') value = value.replaceAll(/[{}]/, '').trim().with { "{ $it }" }
        byType.computeIfAbsent(type) { new TreeSet() } << "    public static final $kind $name = $value;".toString()
    }
}
libs.each { pkg, byType ->
    File f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.withWriter { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        byType.each { type, lines -> w << "  public static final class $type {\n"; lines.each { w << it << '\n' }; w << "  }\n" }
        w << "}\n"
    }
}
project.addCompileSourceRoot(gen.path)
log.info("android: aapt2 linked ${overlays.size() / 2} resource sets; R for $appPackage and ${libs.size()} library packages")

// ---- 4. Robolectric reads com/android/tools/test_config.properties from the test class path
File cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=${appPackage}\n"
