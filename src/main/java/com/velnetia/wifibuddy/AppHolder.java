/*
 * Declares an empty final class with no members or behavior.
 */
package com.velnetia.wifibuddy;

public final class AppHolder 
{
}
