package org.sonatype.plexus.components.sec.dispatcher;

/**
 * Generic Exception in securing.
 *
 */
public class SecDispatcherException
    extends Exception
{
}
