package name.mivitec.android.arduinodroid.compile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;

public class SketchCompilerScratchTest {
	@Test
	public void blink() throws Exception {
		File root = Files.createTempDirectory("cc").toFile();
		File sdk = new File(root, "sdk");
		new File(sdk, "hardware/arduino").mkdirs();
		new File(sdk, "hardware/tools").mkdirs();
		new File(sdk, "hardware/arduino/avr").mkdirs();
		for (String n : new String[]{"boards.txt", "platform.txt", "cores", "variants"}) Files.createSymbolicLink(new File(sdk, "hardware/arduino/avr/" + n).toPath(), new File("/usr/share/arduino/hardware/arduino/avr/" + n).toPath());
		Files.write(new File(sdk, "hardware/arduino/avr/platform.local.txt").toPath(), "compiler.cpp.extra_flags=-DDECIMAL_DIG=__DECIMAL_DIG__\n".getBytes());
		Files.createSymbolicLink(new File(sdk, "hardware/tools/avr").toPath(), new File("/usr").toPath());
		File sketch = new File(root, "Blink");
		sketch.mkdirs();
		Files.write(new File(sketch, "Blink.ino").toPath(), ("#include <Wire.h>\n// c\nvoid setup() {\n  pinMode(13, OUTPUT); foo(); Wire.begin();\n}\n\nvoid loop() {\n  digitalWrite(13, HIGH);\n  delay(1000);\n}\n").getBytes());
		Files.write(new File(sketch, "b.ino").toPath(), ("int foo() {\n return 1;\n}\n").getBytes());
		sdk = new File("/tmp/x5872250775312473620");
		SketchCompiler c = new SketchCompiler(sdk, Arrays.asList(new File("/usr/share/arduino/hardware/arduino/avr/libraries")), new File(root, "build"));
		System.out.println(SketchCompiler.joinSketch(sketch, "Blink"));
		long t = System.currentTimeMillis();
		c.build(sketch, "uno", new CompileCallback() {
			public void onBusy() {}
			public void onStart() { System.out.println("START"); }
			public void onProgress(int v) { System.out.print(v + " "); }
			public void onOutput(String o) { }
			public void onForcedOutput(String o) { System.out.println("FORCED " + o); }
			public void onFinished(String hex) { System.out.println("HEX " + hex); }
			public void onError(CompileException e) { System.out.println("ERR " + e + " " + e.getCause().getMessage()); }
		});
		System.out.println("ms " + (System.currentTimeMillis() - t));
	}
}
