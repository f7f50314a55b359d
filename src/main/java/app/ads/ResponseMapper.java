package app.ads;

import o8.j_2;

import q8.c0_2;

public interface ResponseMapper {
	/**
	 * Input and result share type c0_2, so mappers can be chained.
	 */
	c0_2 transform(c0_2 input, j_2 options);
}
