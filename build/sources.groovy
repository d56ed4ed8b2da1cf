// Runs at generate-sources (gmavenplus): prepares what the two compilers and Robolectric read.
// 1. Each AAR dependency: unpacked under target/aars; its classes.jar goes on the class path in the AAR's place.
// 2. aapt compiles src/main/res with the AARs' res into target/resources.ap_ and writes R for every package that names one.
// 3. The sources of src/main/java, less the files in build/not-yet-built.txt, are linked under target/included-sources.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*
import java.util.zip.ZipFile
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassWriter
import org.objectweb.asm.commons.ClassRemapper
import org.objectweb.asm.commons.SimpleRemapper

def base = project.basedir.toPath()
def target = Paths.get(project.build.directory)
def aarDir = target.resolve('aars')
Files.createDirectories(aarDir)

// The served AHBottomNavigation is built on the support library: its classes are pointed at the AndroidX ones.
def toAndroidx(Path jar, Path out) {
    if (Files.exists(out)) return out
    def map = ['android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
               'android/support/design/widget/FloatingActionButton': 'com/google/android/material/floatingactionbutton/FloatingActionButton',
               'android/support/design/widget/Snackbar': 'com/google/android/material/snackbar/Snackbar',
               'android/support/design/widget/TabLayout': 'com/google/android/material/tabs/TabLayout',
               'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
               'android/support/v4/graphics/drawable/DrawableCompat': 'androidx/core/graphics/drawable/DrawableCompat',
               'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
               'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
               'android/support/v4/view/WindowInsetsCompat': 'androidx/core/view/WindowInsetsCompat',
               'android/support/v4/view/ViewPropertyAnimatorCompat': 'androidx/core/view/ViewPropertyAnimatorCompat',
               'android/support/v4/view/ViewPropertyAnimatorUpdateListener': 'androidx/core/view/ViewPropertyAnimatorUpdateListener',
               'android/support/v4/view/animation/LinearOutSlowInInterpolator': 'androidx/interpolator/view/animation/LinearOutSlowInInterpolator',
               'android/support/v7/content/res/AppCompatResources': 'androidx/appcompat/content/res/AppCompatResources',
               'android/support/v7/widget/PopupMenu': 'androidx/appcompat/widget/PopupMenu']
    def remapper = new SimpleRemapper(map) {
        String map(String name) {
            def inner = name.contains('.') ? -1 : name.indexOf('$')
            def outer = inner > 0 ? super.map(name.substring(0, inner)) : null
            return outer != null ? outer + name.substring(inner) : super.map(name)
        }
    }
    new java.util.jar.JarFile(jar.toFile()).withCloseable { input ->
        new java.util.jar.JarOutputStream(Files.newOutputStream(out)).withCloseable { output ->
            input.entries().each { e ->
                def bytes = input.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def writer = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0)
                    bytes = writer.toByteArray()
                }
                output.putNextEntry(new java.util.jar.JarEntry(e.name))
                output.write(bytes)
                output.closeEntry()
            }
        }
    }
    return out
}

def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'aar'
jarHandler.language = 'java'
def resDirs = []
def packages = new TreeSet()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = aarDir.resolve("${a.groupId}_${a.artifactId}_${a.version}")
    def done = dir.resolve('.done')
    if (!Files.exists(done)) {
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                def out = dir.resolve(e.name)
                Files.createDirectories(out.parent)
                zip.getInputStream(e).withCloseable { Files.copy(it, out, StandardCopyOption.REPLACE_EXISTING) }
            }
        }
        Files.createDirectories(dir)
        // aapt (v1) reads <item type="id"> where newer AARs write <id>, and no format on the framework's attrs.
        def values = dir.resolve('res/values/values.xml').toFile()
        if (values.exists()) values.text = values.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                .replaceAll(/<attr format="[^"]*" name="android:/, '<attr name="android:')
        Files.write(done, new byte[0])
    }
    def classes = dir.resolve('classes.jar')
    if (!Files.exists(classes)) { // an AAR with no code still needs an entry
        new java.util.jar.JarOutputStream(Files.newOutputStream(classes)).close()
    }
    if (a.artifactId == 'ahbottomnavigation') classes = toAndroidx(classes, dir.resolve('classes-androidx.jar'))
    a.file = classes.toFile()
    a.artifactHandler = jarHandler
    def res = dir.resolve('res')
    if (Files.isDirectory(res) && Files.list(res).findFirst().isPresent()) {
        resDirs << res
        def manifest = dir.resolve('AndroidManifest.xml').toFile().text
        def m = manifest =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}

// The project's own R packages: every package of a first-commit R.java.
def javaRoot = base.resolve('src/main/java')
Files.walk(javaRoot).withCloseable { s -> s.filter { it.fileName.toString() == 'R.java' }.each {
    packages << javaRoot.relativize(it.parent).toString().replace('/', '.')
} }

def rDir = target.resolve('generated-sources/r')
def apk = target.resolve('resources.ap_')
def manifestFile = base.resolve('src/main/AndroidManifest.xml')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifestFile.toString(), '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', base.resolve('src/main/res').toString()]
resDirs.each { cmd += ['-S', it.toString()] }
def assets = base.resolve('src/main/assets')
if (Files.isDirectory(assets)) cmd += ['-A', assets.toString()]
def ownPackage = (manifestFile.toFile().text =~ /package="([^"]+)"/)[0][1]
packages.remove(ownPackage)
cmd += ['--extra-packages', packages.join(':'), '-J', rDir.toString(), '-F', apk.toString()]
rDir.toFile().deleteDir()
Files.createDirectories(rDir)
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n" + err)
}
project.addCompileSourceRoot(rDir.toString())

// Robolectric's test config: the resource apk, the manifest and the package.
def cfg = target.resolve('test-classes/com/android/tools/test_config.properties')
Files.createDirectories(cfg.parent)
cfg.toFile().text = "android_resource_apk=${apk}\nandroid_merged_manifest=${manifestFile}\nandroid_custom_package=${ownPackage}\n"

// Sources less the not-yet-built list.
def excluded = Files.readAllLines(Paths.get(project.properties['build.excludes']))
        .collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set
def included = target.resolve('included-sources')
included.toFile().deleteDir()
Files.walk(javaRoot).withCloseable { s -> s.filter { Files.isRegularFile(it) }.each { f ->
    def rel = base.relativize(f).toString()
    if (rel in excluded) return
    def link = included.resolve(javaRoot.relativize(f))
    Files.createDirectories(link.parent)
    Files.createSymbolicLink(link, f)
} }
project.compileSourceRoots.remove(javaRoot.toString())
project.addCompileSourceRoot(included.toString())
def stubs = base.resolve('stubs')
if (Files.isDirectory(stubs)) project.addCompileSourceRoot(stubs.toString())
