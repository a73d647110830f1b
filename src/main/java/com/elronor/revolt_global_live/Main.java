/*
 * Reuses the shared game activity under this package by subclassing it unchanged.
 */
package com.elronor.revolt_global_live;

public class Main extends com.garsalin.revolt.Main {
}
