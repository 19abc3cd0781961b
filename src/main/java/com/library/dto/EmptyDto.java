package com.library.dto;

import java.io.Serializable;

/**
 * Reply data of calls whose result carries nothing the app reads.
 */
public class EmptyDto implements Serializable {
}
