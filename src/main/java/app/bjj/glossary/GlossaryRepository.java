/*
 * Builds two fixed in-memory lists for the app's screens: a glossary of Portuguese terms grouped
 * into categories, and belt syllabi of Japanese technique names grouped by kyu and dan grade.
 * Callers go through getInstance, which runs the constructor on first use and returns that same
 * object after that. The constructor appends in a fixed source order. Each glossary category pairs
 * a title string resource and an icon drawable with its term entries. Each belt group pairs a text
 * label and a color resource with its technique names. Nothing in this class changes the lists
 * once construction ends.
 */
package app.bjj.glossary;

import java.util.ArrayList;

import org.soltenor.bjjcrono.R;

/**
 * All data sits in public mutable fields with no accessors, so any caller holding the instance
 * reads, and can alter, the same lists every other caller sees.
 */
public final class GlossaryRepository {

	/**
	 * Volatile so that a thread which sees a non-null reference in getInstance also sees the lists
	 * the constructor filled in. Without it, the unlocked first check could observe a partly built
	 * object.
	 */
	public static volatile GlossaryRepository instance;

	/**
	 * The constructor never assigns this field, so it stays null until code outside this class
	 * sets it on the instance.
	 */
	public MatchTimer session;

	/**
	 * Raw list whose elements are ScoreSheet objects, one per glossary category, in the order the
	 * constructor adds them. Index 0 is the four-term common vocabulary and index 8 is the 32-term
	 * body-parts list. Readers must cast each element because the raw type carries no element
	 * type.
	 */
	public ArrayList categories = new ArrayList();
	/**
	 * Raw list of TagGroup objects, ten in all. Indices 0 to 4 are "1 kyu" to "5 kyu" and indices
	 * 5 to 9 are "1 Dan" to "5 Dan". Each element needs a cast when read.
	 */
	public ArrayList belts = new ArrayList();

	/**
	 * Double-checked lazy creation. The unlocked first read lets every call after creation skip
	 * the lock. The second read inside the lock keeps two threads that both saw null from each
	 * building an object. For example, if two threads call on first use, one enters the block and
	 * constructs, while the other waits, then finds the field set and returns the same object.
	 */
	public static GlossaryRepository getInstance() {
		if (instance == null) {
			synchronized (GlossaryRepository.class) {
				if (instance == null) {
					instance = new GlossaryRepository();
				}
			}
		}
		// The lock guards only creation, not later reads or changes to the returned object's
		// lists, which are plain ArrayLists.
		return instance;
	}

	/**
	 * The constructor is public, so calling it directly yields a separate object with its own
	 * freshly built lists, one that getInstance never returns. Every entry is a literal or a
	 * resource id, so construction reads no input. The order of the appends here is the order
	 * readers see.
	 */
	public GlossaryRepository() {

		// Each entry pairs a term kept as a literal string with a string resource id. The literal
		// is the same in every locale, while the id is resolved through Android resources and so
		// may vary by locale.
		ArrayList<ScoreEvent> dictionary = new ArrayList<>();
		dictionary.add(new ScoreEvent("Dojo", R.string.glossary_common_1));
		dictionary.add(new ScoreEvent("Tatami", R.string.glossary_common_2));
		dictionary.add(new ScoreEvent("Gi", R.string.glossary_common_3));
		dictionary.add(new ScoreEvent("NoGi", R.string.glossary_common_4));
		// Each category is appended right after its entries are built, so the order of these
		// blocks fixes the categories indices: common vocabulary first, then degree, positions,
		// moves and the rest.
		categories.add(new ScoreSheet(R.string.glossary_common_title, R.drawable.ic_glossary_vocabulary, dictionary));

		// Ten grade terms. Resource suffixes run 1 to 10 in list order, so an entry's index plus
		// one equals its resource number, for example index 0, "Faixa", uses glossary_degree_1.
		// Every glossary block here keeps that pattern.
		ArrayList<ScoreEvent> degree = new ArrayList<>();
		degree.add(new ScoreEvent("Faixa", R.string.glossary_degree_1));
		degree.add(new ScoreEvent("Gráu", R.string.glossary_degree_2));
		degree.add(new ScoreEvent("Faixa Branca", R.string.glossary_degree_3));
		degree.add(new ScoreEvent("Faixa Azul", R.string.glossary_degree_4));
		degree.add(new ScoreEvent("Faixa Roxa", R.string.glossary_degree_5));
		degree.add(new ScoreEvent("Faixa Marrom", R.string.glossary_degree_6));
		degree.add(new ScoreEvent("Faixa Preta", R.string.glossary_degree_7));
		degree.add(new ScoreEvent("Faixa Coral", R.string.glossary_degree_8));
		degree.add(new ScoreEvent("Faixa Vermelha e Branca", R.string.glossary_degree_9));
		degree.add(new ScoreEvent("Faixa Vermelha", R.string.glossary_degree_10));
		categories.add(new ScoreSheet(R.string.glossary_degree_title, R.drawable.ic_glossary_degree, degree));

		// Some terms pack several alternative names into one string separated by slashes. Such a
		// string stays a single entry with one resource id, not separate entries.
		ArrayList<ScoreEvent> positions = new ArrayList<>();
		positions.add(new ScoreEvent("De Quatro", R.string.glossary_positions_1));
		positions.add(new ScoreEvent("Cem Kilos/ Cruzada/ Lateral", R.string.glossary_positions_2));
		positions.add(new ScoreEvent("Guarda", R.string.glossary_positions_3));
		positions.add(new ScoreEvent("Guarda Fechada", R.string.glossary_positions_4));
		positions.add(new ScoreEvent("Meia Guarda", R.string.glossary_positions_5));
		positions.add(new ScoreEvent("Meia Aranha", R.string.glossary_positions_6));
		positions.add(new ScoreEvent("Guarda Aranha", R.string.glossary_positions_7));
		positions.add(new ScoreEvent("Montada", R.string.glossary_positions_8));
		positions.add(new ScoreEvent("Gravata Peruviana", R.string.glossary_positions_9));
		positions.add(new ScoreEvent("Gravata Japonesa", R.string.glossary_positions_10));
		positions.add(new ScoreEvent("Meia Nove/Norte Sul", R.string.glossary_positions_11));
		categories.add(new ScoreSheet(R.string.glossary_positions_title, R.drawable.ic_glossary_positions, positions));

		// Thirteen entries, moves_1 to moves_13, forming the fourth category at index 3.
		ArrayList<ScoreEvent> moves = new ArrayList<>();
		moves.add(new ScoreEvent("Fugir de Quadril/Fuga de Quadril", R.string.glossary_moves_1));
		moves.add(new ScoreEvent("Esgrima", R.string.glossary_moves_2));
		moves.add(new ScoreEvent("Escorrega", R.string.glossary_moves_3));
		moves.add(new ScoreEvent("Vira De Quatro/ Virada de Quatro", R.string.glossary_moves_4));
		moves.add(new ScoreEvent("Passagem de Guarda", R.string.glossary_moves_5));
		moves.add(new ScoreEvent("Passagem de Bandeja/Emborcada", R.string.glossary_moves_6));
		moves.add(new ScoreEvent("Raspada", R.string.glossary_moves_7));
		moves.add(new ScoreEvent("Sentar", R.string.glossary_moves_8));
		moves.add(new ScoreEvent("Agarrar", R.string.glossary_moves_9));
		moves.add(new ScoreEvent("Gancho", R.string.glossary_moves_10));
		moves.add(new ScoreEvent("Puxe", R.string.glossary_moves_11));
		moves.add(new ScoreEvent("Empurre", R.string.glossary_moves_12));
		moves.add(new ScoreEvent("Fuga", R.string.glossary_moves_13));
		categories.add(new ScoreSheet(R.string.glossary_moves_title, R.drawable.ic_glossary_movements, moves));

		// Seventeen entries at index 4. Some literals contain curly quotation marks and accented
		// letters, so any comparison against them needs exactly the same characters.
		ArrayList<ScoreEvent> finishing = new ArrayList<>();
		finishing.add(new ScoreEvent("Chave de Braço", R.string.glossary_finished_1));
		finishing.add(new ScoreEvent("Chave de Perna Reta/Chave de Joelho", R.string.glossary_finished_2));
		finishing.add(new ScoreEvent("Chave de pé", R.string.glossary_finished_3));
		finishing.add(new ScoreEvent("“Botinha”, Chave de Pé Reta", R.string.glossary_finished_4));
		finishing.add(new ScoreEvent("Americana", R.string.glossary_finished_5));
		finishing.add(new ScoreEvent("Kimura", R.string.glossary_finished_6));
		finishing.add(new ScoreEvent("Chave de Policia", R.string.glossary_finished_7));
		finishing.add(new ScoreEvent("Triângulo", R.string.glossary_finished_8));
		finishing.add(new ScoreEvent("Triângulo de  Braço/ Kata gatame", R.string.glossary_finished_9));
		finishing.add(new ScoreEvent("Mata-Leão", R.string.glossary_finished_10));
		finishing.add(new ScoreEvent("Mata-Leão no Pé", R.string.glossary_finished_11));
		finishing.add(new ScoreEvent("Guilhotina", R.string.glossary_finished_12));
		finishing.add(new ScoreEvent("Estrangulamento", R.string.glossary_finished_13));
		finishing.add(new ScoreEvent("Estrangulamento de Relogio", R.string.glossary_finished_14));
		finishing.add(new ScoreEvent("Estrangulamento Rodado", R.string.glossary_finished_15));
		finishing.add(new ScoreEvent("Estrangulamento Cruzado", R.string.glossary_finished_16));
		finishing.add(new ScoreEvent("Mäo de Vaca", R.string.glossary_finished_17));
		categories.add(new ScoreSheet(R.string.glossary_finished_title, R.drawable.ic_glossary_finishing, finishing));

		// Ten entries, fight_1 to fight_10, forming the sixth category at index 5.
		ArrayList<ScoreEvent> fight = new ArrayList<>();
		fight.add(new ScoreEvent("Postura", R.string.glossary_fight_1));
		fight.add(new ScoreEvent("Olha Pra Cima", R.string.glossary_fight_2));
		fight.add(new ScoreEvent("Rolar", R.string.glossary_fight_3));
		fight.add(new ScoreEvent("Rolamento", R.string.glossary_fight_4));
		fight.add(new ScoreEvent("Pegadas", R.string.glossary_fight_5));
		fight.add(new ScoreEvent("Por cima", R.string.glossary_fight_6));
		fight.add(new ScoreEvent("Acima", R.string.glossary_fight_7));
		fight.add(new ScoreEvent("Debaixo, Por Baixo", R.string.glossary_fight_8));
		fight.add(new ScoreEvent("Aquecimento", R.string.glossary_fight_9));
		fight.add(new ScoreEvent("Pegada Mão com Mão", R.string.glossary_fight_10));
		categories.add(new ScoreSheet(R.string.glossary_fight_title, R.drawable.ic_glossary_fight, fight));

		// Five entries at index 6, the smallest category after the four-term vocabulary.
		ArrayList<ScoreEvent> injured = new ArrayList<>();
		injured.add(new ScoreEvent("Orelha Quebrada/ Estourada/ Orelha Couve-Flor", R.string.glossary_injured_1));
		injured.add(new ScoreEvent("Contusão", R.string.glossary_injured_2));
		injured.add(new ScoreEvent("Forúnculo", R.string.glossary_injured_3));
		injured.add(new ScoreEvent("Corte", R.string.glossary_injured_4));
		injured.add(new ScoreEvent("Machucado", R.string.glossary_injured_5));
		categories.add(new ScoreSheet(R.string.glossary_injured_title, R.drawable.ic_glossary_injured, injured));

		// Eleven entries, other_1 to other_11, at index 7.
		ArrayList<ScoreEvent> other = new ArrayList<>();
		other.add(new ScoreEvent("Cansado", R.string.glossary_other_1));
		other.add(new ScoreEvent("Bombado", R.string.glossary_other_2));
		other.add(new ScoreEvent("Vamo Bora", R.string.glossary_other_3));
		other.add(new ScoreEvent("Bora", R.string.glossary_other_4));
		other.add(new ScoreEvent("Arrebentar", R.string.glossary_other_5));
		other.add(new ScoreEvent("Péga", R.string.glossary_other_6));
		other.add(new ScoreEvent("Posição Encaixada", R.string.glossary_other_7));
		other.add(new ScoreEvent("Flexão", R.string.glossary_other_8));
		other.add(new ScoreEvent("Abdominal", R.string.glossary_other_9));
		other.add(new ScoreEvent("Alongamento", R.string.glossary_other_10));
		other.add(new ScoreEvent("Creonte", R.string.glossary_other_11));
		categories.add(new ScoreSheet(R.string.glossary_other_title, R.drawable.ic_glossary_other, other));

		// Thirty-two entries, the longest category, appended last so it sits at index 8.
		ArrayList<ScoreEvent> bodyParts = new ArrayList<>();
		bodyParts.add(new ScoreEvent("Cabeça", R.string.glossary_bodyparts_1));
		bodyParts.add(new ScoreEvent("Cara", R.string.glossary_bodyparts_2));
		bodyParts.add(new ScoreEvent("Frente", R.string.glossary_bodyparts_3));
		bodyParts.add(new ScoreEvent("Olhos", R.string.glossary_bodyparts_4));
		bodyParts.add(new ScoreEvent("Nariz", R.string.glossary_bodyparts_5));
		bodyParts.add(new ScoreEvent("Queixo", R.string.glossary_bodyparts_6));
		bodyParts.add(new ScoreEvent("Pescoço", R.string.glossary_bodyparts_7));
		bodyParts.add(new ScoreEvent("Garganta/ Go-gó", R.string.glossary_bodyparts_8));
		bodyParts.add(new ScoreEvent("Axila", R.string.glossary_bodyparts_9));
		bodyParts.add(new ScoreEvent("Ombro", R.string.glossary_bodyparts_10));
		bodyParts.add(new ScoreEvent("Omoplata", R.string.glossary_bodyparts_11));
		bodyParts.add(new ScoreEvent("Braço", R.string.glossary_bodyparts_12));
		bodyParts.add(new ScoreEvent("Antebraço", R.string.glossary_bodyparts_13));
		bodyParts.add(new ScoreEvent("Mão", R.string.glossary_bodyparts_14));
		bodyParts.add(new ScoreEvent("Pulso", R.string.glossary_bodyparts_15));
		bodyParts.add(new ScoreEvent("Dedos", R.string.glossary_bodyparts_16));
		bodyParts.add(new ScoreEvent("Polegar", R.string.glossary_bodyparts_17));
		bodyParts.add(new ScoreEvent("Cotovelo", R.string.glossary_bodyparts_18));
		bodyParts.add(new ScoreEvent("Barriga", R.string.glossary_bodyparts_19));
		bodyParts.add(new ScoreEvent("Quadril", R.string.glossary_bodyparts_20));
		bodyParts.add(new ScoreEvent("Perna", R.string.glossary_bodyparts_21));
		bodyParts.add(new ScoreEvent("Pantorrilha", R.string.glossary_bodyparts_22));
		bodyParts.add(new ScoreEvent("Joelho", R.string.glossary_bodyparts_23));
		bodyParts.add(new ScoreEvent("Canela", R.string.glossary_bodyparts_24));
		bodyParts.add(new ScoreEvent("Tornozelo", R.string.glossary_bodyparts_25));
		bodyParts.add(new ScoreEvent("Salto", R.string.glossary_bodyparts_26));
		bodyParts.add(new ScoreEvent("Pé", R.string.glossary_bodyparts_27));
		bodyParts.add(new ScoreEvent("Dedos do pé", R.string.glossary_bodyparts_28));
		bodyParts.add(new ScoreEvent("Corpo", R.string.glossary_bodyparts_29));
		bodyParts.add(new ScoreEvent("Osso", R.string.glossary_bodyparts_30));
		bodyParts.add(new ScoreEvent("Articulação", R.string.glossary_bodyparts_31));
		bodyParts.add(new ScoreEvent("Ligamento", R.string.glossary_bodyparts_32));
		categories.add(new ScoreSheet(R.string.glossary_bodyparts_title, R.drawable.ic_glossary_bodyparts, bodyParts));

		// Belt entries are Tag objects built from one string each, with no resource id, so these
		// names do not go through resources. Kyu lists hold plain runs of names, with empty-string
		// entries between the runs. Only position in the list marks the grouping.
		ArrayList<Tag> tags_1kyu = new ArrayList<>();
		tags_1kyu.add(new Tag("Ushiro-ukemi"));
		tags_1kyu.add(new Tag("Yoko-ukemi"));
		tags_1kyu.add(new Tag("Mae-ukemi"));
		tags_1kyu.add(new Tag("Mae-mawari-ukemi"));
		// In this list the two empty-string entries split the fourteen entries into runs of four,
		// five and three names.
		tags_1kyu.add(new Tag(""));
		tags_1kyu.add(new Tag("O-goshi"));
		tags_1kyu.add(new Tag("Uki-goshi"));
		tags_1kyu.add(new Tag("O-uchi-gari"));
		tags_1kyu.add(new Tag("De-ashi-barai"));
		tags_1kyu.add(new Tag("Ippon-seoi-nage"));
		tags_1kyu.add(new Tag(""));
		tags_1kyu.add(new Tag("Hon-kesa-gatame"));
		tags_1kyu.add(new Tag("Kuzure-kesa-gatame"));
		tags_1kyu.add(new Tag("Kata-gatame"));
		// Each group pairs a display label, a color resource and its tag list. The five kyu groups
		// use yellow, orange, green, blue and brown, in that order.
		belts.add(new TagGroup("1 kyu", R.color.yellow, tags_1kyu));

		ArrayList<Tag> tags_2kyu = new ArrayList<>();
		tags_2kyu.add(new Tag("O-soto-gari"));
		tags_2kyu.add(new Tag("Ko-soto-gari"));
		tags_2kyu.add(new Tag("Ko-soto-gake"));
		tags_2kyu.add(new Tag("Ko-uchi-gari"));
		tags_2kyu.add(new Tag("Hiza-guruma"));
		tags_2kyu.add(new Tag("Harai-goshi"));
		tags_2kyu.add(new Tag("Seoi-nage"));
		tags_2kyu.add(new Tag("Morote-seoi-nage"));
		tags_2kyu.add(new Tag(""));
		tags_2kyu.add(new Tag("Kami-shisho-gatame"));
		tags_2kyu.add(new Tag("Kuzure-kami-shisho-gatame"));
		tags_2kyu.add(new Tag("Tate-shisho-gatame"));
		tags_2kyu.add(new Tag("Yoko-shisho-gatame"));
		// Thirteen entries: eight names, one empty separator, then four names.
		belts.add(new TagGroup("2 kyu", R.color.orange, tags_2kyu));

		ArrayList<Tag> tags_3kyu = new ArrayList<>();
		tags_3kyu.add(new Tag("Okuri-ashi-harai"));
		tags_3kyu.add(new Tag("Sasae-tsuri-komi-ashi"));
		tags_3kyu.add(new Tag("Tai-otoshi"));
		tags_3kyu.add(new Tag("Tsuri-komi-goshi"));
		tags_3kyu.add(new Tag("Morote-eri-seoi-nage"));
		tags_3kyu.add(new Tag("Hane-goshi"));
		tags_3kyu.add(new Tag(""));
		tags_3kyu.add(new Tag("Juji-gatame"));
		tags_3kyu.add(new Tag("Waki-gatame"));
		tags_3kyu.add(new Tag("Hiza-gatame"));
		tags_3kyu.add(new Tag("Ude-gatame"));
		tags_3kyu.add(new Tag("Kata-juji-jime"));
		// Twelve entries: six names, a separator, then five names.
		belts.add(new TagGroup("3 kyu", R.color.green, tags_3kyu));

		ArrayList<Tag> tags_4kyu = new ArrayList<>();
		tags_4kyu.add(new Tag("Uchi-mata"));
		tags_4kyu.add(new Tag("Yoko-guruma"));
		tags_4kyu.add(new Tag("Kata-guruma"));
		tags_4kyu.add(new Tag("Uki-otoshi"));
		tags_4kyu.add(new Tag("Soto-maki-komi"));
		tags_4kyu.add(new Tag("Yoko-tomoe-nage"));
		tags_4kyu.add(new Tag("Uki-waza"));
		tags_4kyu.add(new Tag("Tani-otoshi"));
		tags_4kyu.add(new Tag("Tomoe-nage"));
		tags_4kyu.add(new Tag(""));
		tags_4kyu.add(new Tag("Ude-garami"));
		tags_4kyu.add(new Tag("Ude-hishigi-juji-gatame"));
		tags_4kyu.add(new Tag("Okuri-eri-jime"));
		tags_4kyu.add(new Tag("Nami-juji-jime"));
		tags_4kyu.add(new Tag("Kata-te-jime"));
		tags_4kyu.add(new Tag("Gyaku-juji-jime"));
		tags_4kyu.add(new Tag("Hadaka-jime"));
		// Seventeen entries: nine names, a separator, then seven names.
		belts.add(new TagGroup("4 kyu", R.color.blue, tags_4kyu));

		ArrayList<Tag> tags_5kyu = new ArrayList<>();
		tags_5kyu.add(new Tag("Koshi-guruma"));
		tags_5kyu.add(new Tag("Sode-tsuri-komi-goshi"));
		tags_5kyu.add(new Tag("Ura-nage"));
		tags_5kyu.add(new Tag("Ushiro-goshi"));
		tags_5kyu.add(new Tag("Ryo-hiza-seoi-otoshi"));
		tags_5kyu.add(new Tag("Yoko-gake"));
		tags_5kyu.add(new Tag("Ko-uchi-gake-makikomi"));
		tags_5kyu.add(new Tag("Sumi-gaeshi"));
		tags_5kyu.add(new Tag(""));
		tags_5kyu.add(new Tag("Hadaka-jime"));
		tags_5kyu.add(new Tag("Kata-ha-jime"));
		tags_5kyu.add(new Tag("Sankaku-jime"));
		tags_5kyu.add(new Tag("Kata-te-kata-ashi-jime"));
		// Thirteen entries: eight names, a separator, then four. "Hadaka-jime" also appears in the
		// fourth kyu list. Nothing removes duplicates across groups, and each group holds its own
		// Tag objects.
		belts.add(new TagGroup("5 kyu", R.color.brown, tags_5kyu));

		// Each dan list opens every run with an entry starting "# " that names the run, so a run
		// reads header, names, then an empty separator. The last run has no trailing separator.
		// Code that treats every entry as a technique will count headers and separators too. For
		// example, this list has 25 names, 6 headers and 5 separators, 36 entries in all.
		ArrayList<Tag> tags_1dan = new ArrayList<>();
		tags_1dan.add(new Tag("# Ashi Waza"));
		tags_1dan.add(new Tag("De-ashi-harai"));
		tags_1dan.add(new Tag("Hiza-guruma"));
		tags_1dan.add(new Tag("Okuri-ashi-harai"));
		tags_1dan.add(new Tag("Sasae-tsuri-komi-ashai"));
		tags_1dan.add(new Tag("Uchi-mata"));
		tags_1dan.add(new Tag("O-soto-gari"));
		tags_1dan.add(new Tag("O-uchi-gari"));
		tags_1dan.add(new Tag(""));
		tags_1dan.add(new Tag("# Koshi Waza"));
		tags_1dan.add(new Tag("Uki-goshi"));
		tags_1dan.add(new Tag("O-goshi"));
		tags_1dan.add(new Tag("Harai-goshi"));
		tags_1dan.add(new Tag("Tsuri-komi-goshi"));
		tags_1dan.add(new Tag(""));
		tags_1dan.add(new Tag("# Te Waza"));
		tags_1dan.add(new Tag("Uki-otoshi"));
		tags_1dan.add(new Tag("Tai-otoshi"));
		tags_1dan.add(new Tag("Seoi-nage"));
		tags_1dan.add(new Tag("Kata-guruma"));
		tags_1dan.add(new Tag(""));
		tags_1dan.add(new Tag("# Osae Waza"));
		tags_1dan.add(new Tag("Hon-kesa-gatame"));
		tags_1dan.add(new Tag("Yoko-shiho-gatame"));
		tags_1dan.add(new Tag("Kami-shiho-gatame"));
		tags_1dan.add(new Tag("Tati-shiho-gatame"));
		tags_1dan.add(new Tag(""));
		tags_1dan.add(new Tag("# Shime Waza"));
		tags_1dan.add(new Tag("Kata-juji-jime"));
		tags_1dan.add(new Tag("Gyaku-juji-jime"));
		tags_1dan.add(new Tag("Nami-juji-jime"));
		tags_1dan.add(new Tag("Hadaka-jime"));
		tags_1dan.add(new Tag(""));
		tags_1dan.add(new Tag("# Kansetsu Waza"));
		tags_1dan.add(new Tag("Ude-garami"));
		tags_1dan.add(new Tag("Ude-hishigi-juji-gatame"));
		// All five dan groups share the black color resource, so only the label tells them apart.
		belts.add(new TagGroup("1 Dan", R.color.black, tags_1dan));

		ArrayList<Tag> tags_2dan = new ArrayList<>();
		tags_2dan.add(new Tag("# Ashi Waza"));
		tags_2dan.add(new Tag("Ko-uchi-gari"));
		tags_2dan.add(new Tag("Ko-soto-gari"));
		tags_2dan.add(new Tag("Ko-soto-gake"));
		tags_2dan.add(new Tag("Ashi-guruma"));
		tags_2dan.add(new Tag(""));
		tags_2dan.add(new Tag("# Koshi Waza"));
		tags_2dan.add(new Tag("Koshi-guruma"));
		tags_2dan.add(new Tag("Tsuri-goshi"));
		tags_2dan.add(new Tag("Hane-goshi"));
		tags_2dan.add(new Tag(""));
		tags_2dan.add(new Tag("# Sutemi Waza"));
		tags_2dan.add(new Tag("Tomeo-nage"));
		tags_2dan.add(new Tag("Ura-nage"));
		tags_2dan.add(new Tag("Sumi-gaeshi"));
		tags_2dan.add(new Tag("Yoko-gake"));
		tags_2dan.add(new Tag("Yoko-guruma"));
		tags_2dan.add(new Tag("Uki-waza"));
		tags_2dan.add(new Tag(""));
		tags_2dan.add(new Tag("# Osae Waza"));
		tags_2dan.add(new Tag("Kuzure-kesa-gatame"));
		tags_2dan.add(new Tag("Kata-gatame"));
		tags_2dan.add(new Tag("Kuzure-kami-shiho-gatame"));
		tags_2dan.add(new Tag(""));
		tags_2dan.add(new Tag("# Shime Waza"));
		tags_2dan.add(new Tag("Okuri-eri-jime"));
		tags_2dan.add(new Tag("Kata-ha-jime"));
		tags_2dan.add(new Tag(""));
		tags_2dan.add(new Tag("# Kansetsu Waza"));
		tags_2dan.add(new Tag("Ude-hishigi-ude-garami"));
		tags_2dan.add(new Tag("Ude-hishigi-waki-garami"));
		// Six header-led runs with 20 names, giving 31 entries once the six headers and five
		// separators are added.
		belts.add(new TagGroup("2 Dan", R.color.black, tags_2dan));

		ArrayList<Tag> tags_3dan = new ArrayList<>();
		tags_3dan.add(new Tag("# Ashi Waza"));
		tags_3dan.add(new Tag("Harai-tsuri-komi-ashi"));
		tags_3dan.add(new Tag("O-soto-othosi"));
		tags_3dan.add(new Tag("O-guruma"));
		tags_3dan.add(new Tag(""));
		tags_3dan.add(new Tag("# Koshi Waza"));
		tags_3dan.add(new Tag("Ushiro-goshi"));
		tags_3dan.add(new Tag("Utsuri-goshi"));
		tags_3dan.add(new Tag(""));
		tags_3dan.add(new Tag("# Te Waza"));
		tags_3dan.add(new Tag("Seoi-otoshi"));
		tags_3dan.add(new Tag("Sukui-nage"));
		tags_3dan.add(new Tag("Morote-gari"));
		tags_3dan.add(new Tag("Kuchiki-taoshi"));
		tags_3dan.add(new Tag(""));
		tags_3dan.add(new Tag("# Sutemi Waza"));
		tags_3dan.add(new Tag("Soto-maki-komi"));
		tags_3dan.add(new Tag("Uchi-maki-komi"));
		tags_3dan.add(new Tag("Yoko-otoshi"));
		tags_3dan.add(new Tag("Tani-otoshi"));
		tags_3dan.add(new Tag(""));
		tags_3dan.add(new Tag("# Shime Waza"));
		tags_3dan.add(new Tag("Ryote-jime"));
		tags_3dan.add(new Tag("Tsukkomi-jime"));
		tags_3dan.add(new Tag(""));
		tags_3dan.add(new Tag("# Kansetsu Waza"));
		tags_3dan.add(new Tag("Ude-hishigi-hiza-gatame"));
		tags_3dan.add(new Tag("Ude-hishigi-hara-gatame"));
		// Six runs with 17 names, which comes to 28 entries in all.
		belts.add(new TagGroup("3 Dan", R.color.black, tags_3dan));

		ArrayList<Tag> tags_4dan = new ArrayList<>();
		tags_4dan.add(new Tag("# Ashi Waza"));
		tags_4dan.add(new Tag("O-soto-guruma"));
		tags_4dan.add(new Tag("O-soto-gaeshi"));
		tags_4dan.add(new Tag("O-uchi-gaeshi"));
		tags_4dan.add(new Tag(""));
		tags_4dan.add(new Tag("# Te Waza"));
		tags_4dan.add(new Tag("Ko-uchi-gaeshi"));
		tags_4dan.add(new Tag("Sumi-otoshi"));
		tags_4dan.add(new Tag("Kibisu-gaeshi"));
		tags_4dan.add(new Tag(""));
		tags_4dan.add(new Tag("# Sutemi Waza"));
		tags_4dan.add(new Tag("O-soto-maki-komi"));
		tags_4dan.add(new Tag("O-uchi-maki-komi"));
		tags_4dan.add(new Tag("Hane-maki-komi"));
		tags_4dan.add(new Tag("Harai-maki-komi"));
		tags_4dan.add(new Tag("Tawara-gaeshi"));
		tags_4dan.add(new Tag(""));
		tags_4dan.add(new Tag("# Shime Waza"));
		tags_4dan.add(new Tag("Sode-guruma-jime"));
		tags_4dan.add(new Tag("Kata-te-jime"));
		tags_4dan.add(new Tag(""));
		tags_4dan.add(new Tag("# Kansetsu Waza"));
		tags_4dan.add(new Tag("Ude-hishigi-sankaku-gatame"));
		// Five runs with 14 names, 5 headers and 4 separators, 23 entries. This list has no Koshi
		// Waza run.
		belts.add(new TagGroup("4 Dan", R.color.black, tags_4dan));

		ArrayList<Tag> tags_5dan = new ArrayList<>();
		tags_5dan.add(new Tag("# Ashi Waza"));
		tags_5dan.add(new Tag("Hane-goshi-gaeshi"));
		tags_5dan.add(new Tag("Harai-goshi-gaeshi"));
		tags_5dan.add(new Tag("Uchi-mata-gaeshi"));
		tags_5dan.add(new Tag("Tsubame-gaeshi"));
		tags_5dan.add(new Tag(""));
		tags_5dan.add(new Tag("# Te Waza"));
		tags_5dan.add(new Tag("Yama-arashi"));
		tags_5dan.add(new Tag("Uchi-mata-sukashi"));
		tags_5dan.add(new Tag("Obi-otoshi"));
		tags_5dan.add(new Tag(""));
		tags_5dan.add(new Tag("# Sutemi Waza"));
		tags_5dan.add(new Tag("Yoko-wakare"));
		tags_5dan.add(new Tag("Daki-wakare"));
		tags_5dan.add(new Tag("Hikikomi-gaeshi"));
		tags_5dan.add(new Tag(""));
		tags_5dan.add(new Tag("# Shime Waza"));
		tags_5dan.add(new Tag("Sankaku-jime"));
		tags_5dan.add(new Tag(""));
		tags_5dan.add(new Tag("# Kansetsu Waza"));
		tags_5dan.add(new Tag("Ude-hishigi-ashi-gatame"));
		tags_5dan.add(new Tag("Ude-hishigi-te-gatame"));
		// Appended last, so the fifth dan sits at index 9 of belts. Its five runs hold 13 names,
		// 22 entries in all.
		belts.add(new TagGroup("5 Dan", R.color.black, tags_5dan));

	}
}
