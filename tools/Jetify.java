/*
 * Build step of tools/android-resources.py: runs Jetifier (com.android.tools.build.jetifier:jetifier-processor,
 * with its default configuration) over AARs that were built against the pre-AndroidX support library, as an
 * Android Gradle build does with android.enableJetifier: the android.support.* names in their classes, res XML
 * and manifest become the AndroidX / Material names.
 *
 * usage: java -cp <jetifier class path> tools/Jetify.java IN.aar OUT.aar [IN.aar OUT.aar ...]
 * An OUT that Jetifier had nothing to change in is still written (a copy of IN).
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        if (config == null) {
            throw new IllegalStateException("Jetifier's default.config was not found on the class path");
        }
        Processor processor = Processor.Companion.createProcessor3(
                config,
                /* reversedMode */ false,
                /* rewritingSupportLib */ false,
                /* useFallbackIfTypeIsMissing */ true,
                /* allowAmbiguousPackages */ false,
                /* stripSignatures */ true,
                /* dataBindingVersion */ null);
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            File from = new File(args[i]);
            File to = new File(args[i + 1]);
            Files.deleteIfExists(to.toPath());
            mappings.add(new FileMapping(from, to));
        }
        processor.transform2(mappings, /* copyUnmodifiedLibsAlso */ true, /* skipLibsWithAndroidXReferences */ false);
        for (FileMapping mapping : mappings) {
            if (!mapping.getTo().exists()) {
                Files.copy(mapping.getFrom().toPath(), mapping.getTo().toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
