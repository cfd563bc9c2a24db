// The Android part of the Maven build, run by gmavenplus in generate-sources:
// 1. unpacks each AAR dependency and puts its classes.jar on the class path in its place;
// 2. stages src/main/java less the files listed in not-yet-built.txt into target/staged/java;
// 3. runs Debian's aapt over src/main/res and the AARs' res/ to make the R classes and the
//    resource APK that Robolectric loads, and writes Robolectric's test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.nio.file.*
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)

// 1. AARs
def supportRules = [
    [~/android\/support\/v4\/view\/(NestedScrollingParentHelper|NestedScrollingChildHelper|NestedScrollingParent|NestedScrollingChild|ViewCompat|ScrollingView)(?=[;$<]|$)/, 'androidx/core/view/$1'],
    [~/android\/support\/v4\/view\/(ViewPager|PagerAdapter)(?=[;$<]|$)/, 'androidx/viewpager/widget/$1'],
    [~/android\/support\/v4\/content\/ContextCompat(?=[;$<]|$)/, 'androidx/core/content/ContextCompat'],
    [~/android\/support\/v4\/widget\/NestedScrollView(?=[;$<]|$)/, 'androidx/core/widget/NestedScrollView'],
    [~/android\/support\/v7\/widget\/RecyclerView(?=[;$<]|$)/, 'androidx/recyclerview/widget/RecyclerView'],
    [~/android\/support\/design\/widget\/AppBarLayout(?=[;$<]|$)/, 'com/google/android/material/appbar/AppBarLayout'],
    [~/android\/support\/design\/widget\/CoordinatorLayout(?=[;$<]|$)/, 'androidx/coordinatorlayout/widget/CoordinatorLayout'],
    [~/android\/support\/annotation\//, 'androidx/annotation/'],
    [~/android\/support\/media\/ExifInterface(?=[;$<]|$)/, 'androidx/exifinterface/media/ExifInterface'],
]
// rewrites the class names in a class file's constant pool (its Utf8 entries) by supportRules
def remapClass = { byte[] b ->
    def inp = new DataInputStream(new ByteArrayInputStream(b))
    def bos = new ByteArrayOutputStream()
    def out = new DataOutputStream(bos)
    out.writeInt(inp.readInt()); out.writeShort(inp.readUnsignedShort()); out.writeShort(inp.readUnsignedShort())
    int n = inp.readUnsignedShort(); out.writeShort(n)
    for (int i = 1; i < n; i++) {
        int tag = inp.readUnsignedByte(); out.writeByte(tag)
        switch (tag) {
            case 1: String s = inp.readUTF(); supportRules.each { r -> s = s.replaceAll(r[0], r[1]) }; out.writeUTF(s); break
            case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(inp.readInt()); break
            case 5: case 6: out.writeLong(inp.readLong()); i++; break
            case 7: case 8: case 16: case 19: case 20: out.writeShort(inp.readUnsignedShort()); break
            case 15: out.writeByte(inp.readUnsignedByte()); out.writeShort(inp.readUnsignedShort()); break
            default: throw new IllegalStateException("constant pool tag " + tag)
        }
    }
    out.write(inp.readAllBytes()); out.flush()
    bos.toByteArray()
}
def jetify = { File jar ->
    def tmp = new File(jar.path + '.tmp')
    new ZipFile(jar).withCloseable { zip ->
        new java.util.zip.ZipOutputStream(new FileOutputStream(tmp)).withCloseable { zos ->
            zip.entries().each { e ->
                byte[] data = zip.getInputStream(e).readAllBytes()
                if (e.name.endsWith('.class')) data = remapClass(data)
                zos.putNextEntry(new java.util.zip.ZipEntry(e.name)); zos.write(data); zos.closeEntry()
            }
        }
    }
    Files.move(tmp.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING)
}
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def aarDirs = []
project.artifacts.findAll { it.type == 'aar' }.sort { it.id }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def out = new File(dir, e.name)
                if (e.directory) { out.mkdirs(); return }
                out.parentFile.mkdirs()
                out.withOutputStream { os -> zip.getInputStream(e).withCloseable { os << it } }
            }
        }
        // what Android 10's aapt can't read: bare <id> tags, and formats given to android: attrs
        if (new File(dir, "res").exists()) new File(dir, "res").eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                               .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            } else if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('layout')) {
                f.text = f.text.replace('"@id/', '"@+id/')   // ids it meets before their @+id
            }
        }
    }
    // libraries built against the old support library (SmartRefreshLayout's kernel ...): their
    // class references are pointed at the AndroidX classes, as Android's build tools would do
    def jetified = new File(dir, '.jetified')
    if (!jetified.exists() && !a.groupId.startsWith('androidx') && !a.groupId.startsWith('com.google')
            && new File(dir, 'classes.jar').exists()) {
        jetify(new File(dir, 'classes.jar'))
        jetified.text = ''
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    aarDirs << dir
}

// 2. staged sources
def src = new File(base, 'src/main/java').toPath()
def staged = new File(target, 'staged/java').toPath()
def listed = new File(session.userProperties['notYetBuilt'] ?: project.properties['notYetBuilt']).readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
def wanted = [] as Set
Files.walk(src).filter { Files.isRegularFile(it) }.each { p ->
    def rel = src.relativize(p).toString()
    if (listed.contains(rel)) return
    wanted << rel
    def out = staged.resolve(rel)
    if (!Files.exists(out) || Files.getLastModifiedTime(out) != Files.getLastModifiedTime(p)) {
        Files.createDirectories(out.parent)
        Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES)
    }
}
if (Files.exists(staged)) {
    Files.walk(staged).filter { Files.isRegularFile(it) && !wanted.contains(staged.relativize(it).toString()) }
         .each { Files.delete(it) }
}
project.addCompileSourceRoot(new File(base, 'stubs/java').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)

// 3. resources
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def packages = project.properties['app.extraRPackages'].split(':') as List
aarDirs.each { d ->
    def m = new File(d, 'AndroidManifest.xml')
    if (m.exists() && new File(d, 'res').exists()) {
        packages << (m.text =~ /package="([^"]+)"/)[0][1]
    }
}
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', gen.path, '-F', apk.path,
           '--extra-packages', packages.unique().join(':'),
           '-S', new File(base, 'src/main/res').path]
aarDirs.each { d -> if (new File(d, 'res').exists()) cmd += ['-S', new File(d, 'res').path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
gen.mkdirs()
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessErrorStream(err)
proc.inputStream.text
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
project.addCompileSourceRoot(gen.path)

def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_resource_apk=${apk.path}
android_custom_package=sg.selsavik
"""
