/*
 * Textbook RSA over one block per character. All key material lives in static fields shared by
 * every instance, so a setter or constructor call on one object changes the key for all of them.
 * encrypt makes each byte of the platform-default encoding its own block raised to the public
 * exponent, and decrypt raises each block to the private exponent and narrows it to a char.
 * toHexLines and parseBlocks move block arrays to and from hex text. The int constructor generates
 * a fresh key; the no-arg one relies on the static initializer or the setters.
 */
package com.zenbenex;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class RsaCipher {

    private static BigInteger publicExponent;

    private static BigInteger privateExponent;

    private static BigInteger modulus;

    private static BigInteger primeP;

    private static BigInteger primeQ;

    /**
     * Bit length of each prime, so the modulus has about twice as many bits; computeKeyPair draws
     * exponent candidates of 2 * keySize bits.
     */
    public int keySize = 256;

    private static BigInteger phi;

    /**
     * Filled by the static initializer: index 0 is the separator for parseBlocks, 1 to 5 are hex
     * key values read by main, 6 is the block text main decrypts, and 7 to 12 are octal key
     * values.
     */
    private static String[] strings;

    /**
     * Splits with String.split, so strings[0] is treated as a regular expression and trailing
     * empty pieces are dropped. Each piece is parsed as hex, and a piece that isn't hex throws
     * NumberFormatException.
     */
    public BigInteger[] parseBlocks(final String line) {
        final int b = Config.loopFlag;
        final String[] items = line.split(RsaCipher.strings[0]);
        final BigInteger[] B = new BigInteger[items.length];
        int i = 0;
        while (i < items.length) {
            if (b != 0) {
                break;
            }
            B[i] = new BigInteger(items[i], 16);
            ++i;
            if (b != 0) {
                break;
            }
        }
        return B;
    }

    /**
     * Writes one lowercase hex block per line, and trim removes the final newline; an empty array
     * gives an empty string.
     */
    public String toHexLines(final BigInteger[] B) {
        final int b = Config.loopFlag;
        final StringBuffer buffer = new StringBuffer();
        int i = 0;
        while (i < B.length) {
            buffer.append(B[i].toString(16));
            buffer.append('\n');
            ++i;
            if (b != 0) {
                break;
            }
        }
        return buffer.toString().trim();
    }

    public String decryptHex(final String text) {
        final BigInteger[] BB = this.parseBlocks(text);
        return this.decrypt(BB);
    }

    /**
     * Each block becomes block^privateExponent mod modulus and is then narrowed through intValue
     * and a char cast. With the toy key p = 5, q = 11, e = 3, d = 27, the block for 'A' (65 mod 55
     * = 10) encrypts to 10^3 mod 55 = 10 and decrypts to 10, so only plaintexts below the modulus
     * come back unchanged.
     */
    public String decrypt(final BigInteger[] B) {
        final int b = Config.loopFlag;
        final BigInteger[] outB = new BigInteger[B.length];
        int i = 0;
        while (i < outB.length) {
            if (b != 0) {
                break;
            }
            outB[i] = B[i].modPow(RsaCipher.privateExponent, RsaCipher.modulus);
            ++i;
        }
        final char[] outC = new char[outB.length];
        int j = 0;
        while (j < outC.length) {
            outC[j] = (char)outB[j].intValue();
            ++j;
            if (b != 0) {
                break;
            }
        }
        return new String(outC);
    }

    public BigInteger[] encrypt(final String text) {
        final int b = Config.loopFlag;
        // The one-byte buffer is refilled on each pass. new BigInteger(byte[]) reads it as signed
        // two's complement, so a byte of 0x80 or more becomes a negative block.
        final byte[] inBuff = new byte[1];
        final byte[] buff = text.getBytes();
        final BigInteger[] outB = new BigInteger[buff.length];
        BigInteger[] B = null;
        int i = 0;
        while (i < outB.length) {
            inBuff[0] = buff[i];
            if (b != 0) {
                // with the flag set the unencrypted array is handed back
                B = outB;
                break;
            }
            outB[i] = new BigInteger(inBuff);
            ++i;
        }
        if (B == null) {
            B = new BigInteger[outB.length];
        }
        int j = 0;
        while (j < B.length) {
            if (b != 0) {
                break;
            }
            B[j] = outB[j].modPow(RsaCipher.publicExponent, RsaCipher.modulus);
            ++j;
            if (b != 0) {
                break;
            }
        }
        return B;
    }

    /**
     * new BigInteger(bits, 10, rnd) yields a probable prime with certainty 1 - 2^-10. When
     * loopFlag is zero, primeQ is redrawn until it differs from primeP, since equal primes would
     * make the modulus a square.
     */
    public void generatePrimes() {
        final int b = Config.loopFlag;
        RsaCipher.primeP = new BigInteger(this.keySize, 10, new SecureRandom());
        while (true) {
            RsaCipher.primeQ = new BigInteger(this.keySize, 10, new SecureRandom());
            while (RsaCipher.primeQ.compareTo(RsaCipher.primeP) != 0) {
                if (b == 0) {
                    return;
                }
            }
        }
    }

    /**
     * Sets modulus = p*q and phi = (p-1)(q-1), then draws exponents until one is below phi and
     * coprime to it, and stores its inverse mod phi. Worked example: with p = 5 and q = 11,
     * modulus is 55 and phi is 40; e = 3 has gcd 1 with 40, and the inverse is 27 because 3*27 =
     * 81 = 2*40 + 1.
     */
    public void computeKeyPair() {
        final int b = Config.loopFlag;
        RsaCipher.modulus = RsaCipher.primeP.multiply(RsaCipher.primeQ);
        RsaCipher.phi = RsaCipher.primeP.subtract(BigInteger.valueOf(1L));
        RsaCipher.phi = RsaCipher.phi.multiply(RsaCipher.primeQ.subtract(BigInteger.valueOf(1L)));
        while (true) {
            RsaCipher.publicExponent = new BigInteger(2 * this.keySize, new SecureRandom());
            // compareTo returns -1 only when the candidate is below phi, so candidates equal to or
            // above phi are redrawn; a zero candidate fails the gcd test instead.
            if (RsaCipher.publicExponent.compareTo(RsaCipher.phi) != -1) {
                continue;
            }
            BigInteger value = RsaCipher.publicExponent.gcd(RsaCipher.phi);
            BigInteger inverseModulus = BigInteger.valueOf(1L);
            if (b == 0) {
                // the exponent must be coprime to phi, otherwise pick another one
                if (value.compareTo(inverseModulus) != 0) {
                    continue;
                }
                value = RsaCipher.publicExponent;
                inverseModulus = RsaCipher.phi;
            }
            RsaCipher.privateExponent = value.modInverse(inverseModulus);
            return;
        }
    }

    public BigInteger getPrivateExponent() {
        return RsaCipher.privateExponent;
    }

    public void setPrivateExponent(final BigInteger privateExponent) {
        RsaCipher.privateExponent = privateExponent;
    }

    public BigInteger getPublicExponent() {
        return RsaCipher.publicExponent;
    }

    public void setPublicExponent(final BigInteger publicExponent) {
        RsaCipher.publicExponent = publicExponent;
    }

    public BigInteger getModulus() {
        return RsaCipher.modulus;
    }

    public void setModulus(final BigInteger modulus) {
        RsaCipher.modulus = modulus;
    }

    public BigInteger getPrimeP() {
        return RsaCipher.primeP;
    }

    public void setPrimeP(final BigInteger primeP) {
        RsaCipher.primeP = primeP;
    }

    public BigInteger getPrimeQ() {
        return RsaCipher.primeQ;
    }

    public void setPrimeQ(final BigInteger primeQ) {
        RsaCipher.primeQ = primeQ;
    }

    /**
     * Loads hex key values from the string table through the setters, which overwrite the shared
     * static key, then decrypts the block text in strings[6] and prints it.
     */
    public static void main(final String[] args) {
        final int b = Config.loopFlag;
        final String line = RsaCipher.strings[6];
        final RsaCipher rsaCipher = new RsaCipher();
        rsaCipher.setPrivateExponent(new BigInteger(RsaCipher.strings[3], 16));
        rsaCipher.setPublicExponent(new BigInteger(RsaCipher.strings[5], 16));
        rsaCipher.setModulus(new BigInteger(RsaCipher.strings[1], 16));
        rsaCipher.setPrimeP(new BigInteger(RsaCipher.strings[2], 16));
        rsaCipher.setPrimeQ(new BigInteger(RsaCipher.strings[4], 16));
        final BigInteger[] BB = rsaCipher.parseBlocks(line);
        final String text = rsaCipher.decrypt(BB);
        System.out.println(text);
        if (b != 0) {
            Config.flagCounter++;
        }
    }

    /**
     * Generates primes before the key pair, because computeKeyPair reads primeP and primeQ; the
     * new key replaces the one shared by every instance.
     */
    public RsaCipher(final int keySize) {
        this.keySize = keySize;
        this.generatePrimes();
        this.computeKeyPair();
    }

    public RsaCipher() {
    }

    public BigInteger getPhi() {
        return RsaCipher.phi;
    }

    public void setPhi(final BigInteger phi) {
        RsaCipher.phi = phi;
    }

    // Reverses the XOR encoding of the class's string constants.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            final int key;
            // The key repeats every five characters by position.
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 52;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 97;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    static {
        // A state machine over n. Each pass decodes str and stores it in the next slot, starting
        // at n = -1, which goes through the default branch into strings[0], until case 11 fills
        // strings[12] and leaves the loop. RsaCipher.strings is assigned before the key parsing
        // because that code reads it. Slots 7 to 12 are parsed in radix 8, unlike the hex values
        // main uses.
        final String[] strings = new String[13];
        String str = "";
        int n = -1;
        decoding: while (true) {
            final String intern = decode(str);
            switch (n) {
                default: {
                    strings[0] = intern;
                    str = "";
                    n = 0;
                    continue;
                }
                case 0: {
                    strings[1] = intern;
                    str = "";
                    n = 1;
                    continue;
                }
                case 1: {
                    strings[2] = intern;
                    str = "";
                    n = 2;
                    continue;
                }
                case 2: {
                    strings[3] = intern;
                    str = "";
                    n = 3;
                    continue;
                }
                case 3: {
                    strings[4] = intern;
                    str = "";
                    n = 4;
                    continue;
                }
                case 4: {
                    strings[5] = intern;
                    str = "";
                    n = 5;
                    continue;
                }
                case 5: {
                    strings[6] = intern;
                    str = "";
                    n = 6;
                    continue;
                }
                case 6: {
                    strings[7] = intern;
                    str = "";
                    n = 7;
                    continue;
                }
                case 7: {
                    strings[8] = intern;
                    str = "";
                    n = 8;
                    continue;
                }
                case 8: {
                    strings[9] = intern;
                    str = "";
                    n = 9;
                    continue;
                }
                case 9: {
                    strings[10] = intern;
                    str = "";
                    n = 10;
                    continue;
                }
                case 10: {
                    strings[11] = intern;
                    str = "";
                    n = 11;
                    continue;
                }
                case 11: {
                    strings[12] = intern;
                    RsaCipher.strings = strings;
                    // the keys are hidden: a blank one leaves the key unset, so nothing decrypts
                    if (RsaCipher.strings[7].length() != 0) {
                        RsaCipher.publicExponent = new BigInteger(RsaCipher.strings[11], 8);
                        RsaCipher.privateExponent = new BigInteger(RsaCipher.strings[12], 8);
                        RsaCipher.modulus = new BigInteger(RsaCipher.strings[7], 8);
                        RsaCipher.primeP = new BigInteger(RsaCipher.strings[10], 8);
                        RsaCipher.primeQ = new BigInteger(RsaCipher.strings[8], 8);
                        RsaCipher.phi = new BigInteger(RsaCipher.strings[9], 8);
                    }
                    break decoding;
                }
            }
        }
    }
}
