import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import javax.tools.*;

/**
 * Build step run by Maven (exec-maven-plugin, process-classes) with "java build/Binders.java".
 * The first commit holds decompiled X$$ViewBinder classes for most ButterKnife classes, which the main compile
 * builds as they are (annotation processing off). For the annotated classes that have none, this runs
 * ButterKnife's own processor over the compiled classes' sources (proc:only), drops what it generates for a
 * class whose binder the sources already hold, and compiles the rest into the classes folder.
 *
 * Arguments: classes=<dir> sources=<dir>[:<dir>...] gen=<dir> <compile class path>
 */
public class Binders {
  public static void main(String[] argv) throws Exception {
    Map<String, String> a = new HashMap<>();
    for (String s : argv) {
      if (s.indexOf('=') < 0) a.put("classpath", s); // exec-maven-plugin's %classpath, given alone
      else a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
    }
    Path classes = Paths.get(a.get("classes"));
    Path gen = Paths.get(a.get("gen"));
    List<Path> roots = new ArrayList<>();
    for (String s : a.get("sources").split(File.pathSeparator)) roots.add(Paths.get(s));
    String cp = a.get("classpath");

    List<String> annotated = new ArrayList<>();
    for (Path root : roots) {
      if (!Files.isDirectory(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
          String rel = root.relativize(f).toString();
          if (rel.contains("$")) continue;
          String cls = rel.substring(0, rel.length() - 5);
          if (!Files.exists(classes.resolve(cls + ".class"))) continue; // not in the build
          String src = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
          if (src.contains("import butterknife.Bind;") || src.contains("import butterknife.OnClick;")
              || src.contains("@Bind(") || src.contains("@OnClick(")) annotated.add(f.toString());
        }
      }
    }
    deleteTree(gen);
    Files.createDirectories(gen);
    if (annotated.isEmpty()) return;
    String sourcepath = roots.stream().map(Path::toString).collect(Collectors.joining(File.pathSeparator));
    List<String> opts = new ArrayList<>(Arrays.asList("-proc:only", "-nowarn", "-encoding", "UTF-8",
        "--release", "8", "-processor", "butterknife.internal.ButterKnifeProcessor",
        "-cp", cp, "-sourcepath", sourcepath, "-s", gen.toString(), "-implicit:none"));
    run(opts, annotated, "processor");

    List<String> generated = new ArrayList<>();
    try (Stream<Path> s = Files.walk(gen)) {
      for (Path f : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
        String rel = gen.relativize(f).toString();
        boolean inSources = false;
        for (Path root : roots) inSources |= Files.exists(root.resolve(rel));
        if (inSources) Files.delete(f); else generated.add(f.toString());
      }
    }
    System.out.println("[binders] " + annotated.size() + " annotated classes, " + generated.size() + " binders generated");
    if (generated.isEmpty()) return;
    run(new ArrayList<>(Arrays.asList("-proc:none", "-nowarn", "-encoding", "UTF-8", "--release", "8",
        "-cp", cp, "-d", classes.toString(), "-implicit:none")), generated, "compile");
  }

  static void run(List<String> opts, List<String> files, String what) {
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    List<String> args = new ArrayList<>(opts);
    args.addAll(files);
    int rc = javac.run(null, null, null, args.toArray(new String[0]));
    if (rc != 0) {
      System.err.println("[binders] " + what + " failed");
      System.exit(1);
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
