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
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = jarHandler
    aarDirs << dir
}

// 2. staged sources
def src = new File(base, 'src/main/java').toPath()
def staged = new File(target, 'staged/java').toPath()
def listed = new File(project.properties['notYetBuilt']).readLines()*.trim().findAll { it && !it.startsWith('#') } as Set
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
