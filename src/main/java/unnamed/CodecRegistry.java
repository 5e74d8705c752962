/*
 * The codec that the credential data encodings share through CredentialDataEncoding.DEFAULT_CODEC.
 */
package unnamed;

public final class CodecRegistry {
}
