/*
 * Build step: makes the bundled asset that AssetUnzipTask unpacks on first start. Each file of the
 * plain folder is put into the form the app reads (AppUpdater.transformFileInPlace), the files are
 * zipped by their paths below the folder, and the zip is XOR-ed whole with the key, as
 * XorInputStream reads it.
 *
 * Run: java -cp <app classes and android-all> MakeBundle.java <folder> <asset file> <key>
 */
import com.app.ids.AppUpdater;
import com.app.ids.XorInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MakeBundle {
	public static void main(String[] args) throws Exception {
		Path folder = Path.of(args[0]);
		File asset = new File(args[1]);
		String key = args[2];
		Path work = Files.createTempDirectory("bundle");
		File zip = new File(work.toFile(), "bundle.zip");
		List<Path> files = Files.walk(folder).filter(Files::isRegularFile).sorted().collect(Collectors.toList());
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (Path f : files) {
				File copy = new File(work.toFile(), "entry");
				Files.copy(f, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
				AppUpdater.transformFileInPlace(copy.getPath(), key, work.toFile());
				out.putNextEntry(new ZipEntry(folder.relativize(f).toString().replace(File.separatorChar, '/')));
				out.write(Files.readAllBytes(copy.toPath()));
				out.closeEntry();
			}
		}
		asset.getParentFile().mkdirs();
		try (InputStream in = new XorInputStream(null, new FileInputStream(zip), key.getBytes());
				OutputStream out = new FileOutputStream(asset)) {
			in.transferTo(out);
		}
	}
}
