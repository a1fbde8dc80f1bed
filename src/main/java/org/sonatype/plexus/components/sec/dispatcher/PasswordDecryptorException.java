package org.sonatype.plexus.components.sec.dispatcher;

/**
 * Exception in password decryption.
 *
 */
public class PasswordDecryptorException
    extends Exception
{
}
