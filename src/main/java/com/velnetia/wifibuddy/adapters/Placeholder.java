/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.velnetia.wifibuddy.adapters;

class Placeholder 
{
}
