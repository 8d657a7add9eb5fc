package semver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A version "major[.minor[.patch]][-pre.release][+build]", ordered as semver.org orders them
 * (missing minor/patch count as 0, the build part is ignored).
 */
public class SemanticVersion implements Comparable<SemanticVersion> {

	/**
	 * Groups 1 to 3 are the numbers and group 4 the pre-release. The build part is matched but not
	 * captured, so "1.2+x" and "1.2.0" compare equal.
	 */
	private static final Pattern PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))?(?:\\.(\\d+))?(?:-([0-9A-Za-z.-]+))?(?:\\+[0-9A-Za-z.-]+)?");

	private final int[] numbers = new int[3];
	private final String[] preRelease;

	private SemanticVersion(Matcher m) {
		for (int i = 0; i < 3; i++) {
			// A number too large for int makes parseInt throw NumberFormatException.
			numbers[i] = m.group(i + 1) != null ? Integer.parseInt(m.group(i + 1)) : 0;
		}
		preRelease = m.group(4) != null ? m.group(4).split("\\.") : new String[0];
	}

	public static SemanticVersion parse(String version) {
		// matches requires the whole trimmed text to fit, so "1.2.3 beta" is rejected.
		Matcher m = PATTERN.matcher(version.trim());
		if (!m.matches()) {
			throw new IllegalArgumentException("Not a version: " + version);
		}
		return new SemanticVersion(m);
	}

	@Override
	public int compareTo(SemanticVersion other) {
		for (int i = 0; i < 3; i++) {
			if (numbers[i] != other.numbers[i]) {
				return numbers[i] < other.numbers[i] ? -1 : 1;
			}
		}
		// a pre-release comes before its release
		if (preRelease.length == 0 || other.preRelease.length == 0) {
			// "1.0.0" against "1.0.0-rc.1" gives 2 - 0 = 2, so the release is greater; when both
			// have none, it gives 0.
			return other.preRelease.length - preRelease.length;
		}
		for (int i = 0; i < Math.min(preRelease.length, other.preRelease.length); i++) {
			int result = compareIdentifiers(preRelease[i], other.preRelease[i]);
			if (result != 0) {
				return result;
			}
		}
		// When all shared identifiers are equal, the shorter list comes first: "1.0.0-rc" <
		// "1.0.0-rc.1".
		return preRelease.length - other.preRelease.length;
	}

	private static int compareIdentifiers(String a, String b) {
		boolean aNumeric = a.matches("\\d+");
		boolean bNumeric = b.matches("\\d+");
		if (aNumeric && bNumeric) {
			return Long.compare(Long.parseLong(a), Long.parseLong(b));
		}
		if (aNumeric != bNumeric) {
			// A numeric identifier sorts before an alphanumeric one, and two alphanumeric ones
			// compare with String.compareTo.
			return aNumeric ? -1 : 1;
		}
		return a.compareTo(b);
	}
}
