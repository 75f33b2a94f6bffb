package com.valdenor.oceanblue3d.engine;

import java.util.Random;

public class RandomUtil {
	private static final Random random = new Random();

	/** A random value in [0, bound). */
	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}
}
