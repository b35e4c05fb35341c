// Rewrites old support-library references (android.support.*) to androidx in every *.aar / *.jar
// under a folder, in place, with Google's jetifier-processor (the tool behind Gradle's
// android.enableJetifier). Archives that don't mention android/support are left alone.
// Run by maven-antrun-plugin: <java sourcefile="src/build/Jetify.java" classpathref="maven.plugin.classpath">
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Jetify {
  public static void main(String[] args) throws Exception {
    Path root = Path.of(args[0]);
    if (!Files.isDirectory(root)) return;
    List<Path> archives;
    try (var s = Files.walk(root)) {
      archives = s.filter(p -> p.toString().endsWith(".aar") || p.toString().endsWith(".jar"))
          .sorted().collect(Collectors.toList());
    }
    for (Path archive : archives) {
      Path stamp = archive.resolveSibling(archive.getFileName() + ".jetified");
      if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(archive)) >= 0) continue;
      // androidx itself is never jetified (androidx.core keeps android.support.v4.os.* AIDL classes on purpose)
      if (!root.relativize(archive).toString().startsWith("androidx/") && mentionsSupportLibrary(archive)) {
        Path out = Files.createTempFile("jetified", ".aar");
        Files.delete(out);
        Processor processor = Processor.Companion.createProcessor3(
            ConfigParser.INSTANCE.loadDefaultConfig(),
            false, /* reversedMode */ false, /* rewritingSupportLib */ true, /* useFallbackIfTypeIsMissing */
            false, /* allowAmbiguousPackages */ false, /* stripSignatures */ null /* dataBindingVersion */);
        // copyUnmodifiedLibsAlso=true, skipLibsWithAndroidXReferences=true (androidx libs keep android.support.v4.os.* AIDL classes)
        var result = processor.transform2(Set.of(new FileMapping(archive.toFile(), out.toFile())), true, true);
        if (Files.exists(out)) {
          if (Files.mismatch(out, archive) != -1) System.out.println("jetified " + root.relativize(archive));
          Files.move(out, archive, StandardCopyOption.REPLACE_EXISTING);
        }
      }
      Files.writeString(stamp, "");
    }
  }

  /** true when a class, XML or manifest inside (also inside a nested classes.jar) names android/support or android.support */
  static boolean mentionsSupportLibrary(Path archive) throws Exception {
    try (InputStream in = Files.newInputStream(archive)) {
      return scan(in);
    }
  }

  static boolean scan(InputStream in) throws Exception {
    ZipInputStream zip = new ZipInputStream(in);
    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
      String n = e.getName();
      if (n.endsWith(".jar")) {
        if (scan(zip)) return true;
      } else if (n.endsWith(".class") || n.endsWith(".xml")) {
        String s = new String(zip.readAllBytes(), StandardCharsets.ISO_8859_1);
        if (s.contains("android/support/") || s.contains("android.support.")) return true;
      }
    }
    return false;
  }
}
