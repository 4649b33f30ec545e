/*
 * Tests AIDATA's random genomes, two-parent crossover and the text record it writes and reads
 * under data/aiData/AIDATA33/. The round-trip tests first build a fixed record with saved(),
 * export it by id or slot 901, then load it back by init(), by slot or from a line. They check the
 * result field by field with assertLoaded. The 901 files are removed after each test, so tests do
 * not depend on their order.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

public class AIDATATest {
	private String folder = "data/aiData/AIDATA33/" ;
	/**
	 * Record layout in order: id, gen, score, parent1, parent2, action count, then each action,
	 * every value followed by one space.
	 */
	private String record = "901 7 42 3 4 3 0 22 5 " ;
	
	/**
	 * Without this cleanup a file left by one test could be loaded by another. Id 902 is never
	 * written, so it stays missing.
	 */
	@AfterEach
	public void deleteRecords() {
		new File(folder + "AI_CAN_901.TXT").delete() ;
		new File(folder + "AIN901.txt").delete() ;
	}
	
	private AIDATA saved() {
		// The genome of length 3 is replaced at once, so its random contents never reach the
		// record.
		AIDATA ai = new AIDATA(901, 3, "") ;
		ai.aiData = new int[] {0, 22, 5} ;
		ai.gen = 7 ;
		ai.score = 42 ;
		ai.parent1 = 3 ;
		ai.parent2 = 4 ;
		return ai ;
	}
	
	private void assertLoaded(AIDATA ai) {
		assertEquals(901, ai.id) ;
		assertEquals(7, ai.gen) ;
		// The saved score, 42, comes back as old_score and not as score.
		assertEquals(42, ai.old_score) ;
		assertEquals(3, ai.parent1) ;
		assertEquals(4, ai.parent2) ;
		assertArrayEquals(new int[] {0, 22, 5}, ai.aiData) ;
	}
	
	@Test
	public void randomGenomeHasActionsZeroTo22() {
		AIDATA ai = new AIDATA(5, 2000, "unused") ;
		assertEquals(2000, ai.aiData.length) ;
		assertEquals(0, ai.gen + ai.score + ai.parent1 + ai.parent2) ;
		assertEquals(0, Arrays.stream(ai.aiData).min().getAsInt()) ;
		assertEquals(22, Arrays.stream(ai.aiData).max().getAsInt()) ;
	}
	
	@Test
	public void childTakesGenesFromBothParentsAndSomeRandom() {
		AIDATA p1 = new AIDATA(1, 1000, "") ;
		AIDATA p2 = new AIDATA(2, 1200, "") ;
		Arrays.fill(p1.aiData, 100) ;
		Arrays.fill(p2.aiData, 200) ;
		AIDATA child = new AIDATA(3, 4, p1, p2) ;
		assertEquals(1000, child.actN) ;
		assertEquals(1, child.parent1) ;
		assertEquals(2, child.parent2) ;
		assertEquals(4, child.gen) ;
		long from1 = Arrays.stream(child.aiData).filter(a -> a == 100).count() ;
		long from2 = Arrays.stream(child.aiData).filter(a -> a == 200).count() ;
		// Random actions fall in 0 to 22, apart from the parents' 100 and 200, so the three counts
		// split all 1000 genes. The child takes its length, 1000, from p1, not from p2's 1200.
		long random = Arrays.stream(child.aiData).filter(a -> a >= 0 && a < 23).count() ;
		assertEquals(1000, from1 + from2 + random) ;
		// These bounds are wide so that random variation in the split does not fail the test.
		assertTrue(from1 > 350 && from1 < 550 && from2 > 350 && from2 < 550, from1 + " " + from2) ;
		assertTrue(random > 40 && random < 170, "" + random) ;
	}
	
	@Test
	public void exportReplacesTheRecord() throws IOException {
		// The older content is longer than the new record, so any leftover tail would show up if
		// export did not replace the file.
		Files.writeString(Path.of(folder + "AI_CAN_901.TXT"), "an older and longer record 1 2 3 4 5 6 7 8 9") ;
		saved().export() ;
		assertEquals(record, Files.readString(Path.of(folder + "AI_CAN_901.TXT"))) ;
	}
	
	@Test
	public void initLoadsByIdIntoOldScore() {
		saved().export() ;
		AIDATA ai = new AIDATA(901, 9) ;
		ai.init() ;
		assertLoaded(ai) ;
		// init keeps the score given to the constructor.
		assertEquals(9, ai.score) ;
	}
	
	@Test
	public void missingFilesAreCaughtAndLoadNothing() {
		AIDATA ai = new AIDATA(902, 9) ;
		ai.init() ;
		assertEquals(902, ai.id) ;
		assertEquals(9, ai.score) ;
		assertNull(ai.aiData) ;
		// The three-int constructor loads slot 902, and with no file its genome stays null.
		assertNull(new AIDATA(0, 0, 902).aiData) ;
	}
	
	@Test
	public void brokenRecordsThrowOutOfInit() throws IOException {
		// The record stops before the parents, so reading runs out of tokens. Unlike a missing
		// file, this error is thrown out of init.
		Files.writeString(Path.of(folder + "AI_CAN_901.TXT"), "901 7 42") ;
		assertThrows(NoSuchElementException.class, new AIDATA(901, 0)::init) ;
		Files.writeString(Path.of(folder + "AI_CAN_901.TXT"), "901 7 x 3 4 0 ") ;
		assertThrows(NumberFormatException.class, new AIDATA(901, 0)::init) ;
	}
	
	@Test
	public void lineIsReadLikeARecord() {
		assertLoaded(new AIDATA(record)) ;
	}
	
	@Test
	public void exportNWritesTheSameRecordToSlot() throws IOException {
		saved().exportN(901) ;
		assertEquals(record, Files.readString(Path.of(folder + "AIN901.txt"))) ;
	}
	
	@Test
	public void slotIsLoadedByNumber() {
		saved().exportN(901) ;
		// The 100 and 200 passed here do not survive, because assertLoaded expects id 901 and gen
		// 7 from the slot file.
		assertLoaded(new AIDATA(100, 200, 901)) ;
	}
}
