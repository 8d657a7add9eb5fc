/*
 * Turns an availability number from 0 to 3 into its name by array index.
 */
package name.mivitec.clang.dto.complete;

/**
 * Indexed by libclang's CXAvailabilityKind.
 */
public class AvailabilityNames {
	public static final String[] names = { "Available", "Deprecated", "NotAvailable", "NotAccessible" };
}
