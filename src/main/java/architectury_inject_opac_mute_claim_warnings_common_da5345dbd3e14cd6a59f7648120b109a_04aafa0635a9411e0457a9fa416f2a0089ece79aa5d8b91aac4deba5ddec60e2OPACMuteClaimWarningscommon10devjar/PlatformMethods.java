/*
 * Supplies the loader target name as a constant: getCurrentTarget always returns "fabric", with no
 * runtime lookup.
 */
package architectury_inject_opac_mute_claim_warnings_common_da5345dbd3e14cd6a59f7648120b109a_04aafa0635a9411e0457a9fa416f2a0089ece79aa5d8b91aac4deba5ddec60e2OPACMuteClaimWarningscommon10devjar;

@SuppressWarnings("unused")
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
