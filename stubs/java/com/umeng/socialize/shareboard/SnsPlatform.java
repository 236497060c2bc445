package com.umeng.socialize.shareboard;

/**
 * Stand-in for the Umeng share service (its SDK is not served): an entry of the share board. The
 * app names the type only.
 */
public class SnsPlatform {
}
