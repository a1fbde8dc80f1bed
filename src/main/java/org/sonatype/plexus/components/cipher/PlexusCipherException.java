package org.sonatype.plexus.components.cipher;

/**
 * Generic Exception in securing.
 *
 */
public class PlexusCipherException
    extends Exception
{
}
