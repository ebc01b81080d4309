-- Database of the app "Życzenia" (com.rennenia.zyczenia).
-- Build: src/main/data/make-zip.sh  (sqlite3 < this file, then zip as entry "wishes_pl")
PRAGMA encoding = 'UTF-8';
BEGIN;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('pl_PL');

CREATE TABLE LANGUAGES (_id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO LANGUAGES VALUES (1, 'Polski');

CREATE TABLE MONTHS (_id INTEGER PRIMARY KEY, name TEXT, days_number INTEGER);
INSERT INTO MONTHS VALUES
 (1,'Styczeń',31),(2,'Luty',29),(3,'Marzec',31),(4,'Kwiecień',30),
 (5,'Maj',31),(6,'Czerwiec',30),(7,'Lipiec',31),(8,'Sierpień',31),
 (9,'Wrzesień',30),(10,'Październik',31),(11,'Listopad',30),(12,'Grudzień',31);

-- Categories; _id 18 must be "Imieniny" (MainActivity opens it directly).
CREATE TABLE CATEGORIES (_id INTEGER PRIMARY KEY, name TEXT);
INSERT INTO CATEGORIES VALUES
 (1,'Nowy Rok'),(2,'Dzień Babci'),(3,'Dzień Dziadka'),(4,'Walentynki'),
 (5,'Dzień Kobiet'),(6,'Wielkanoc'),(7,'Dzień Matki'),(8,'Dzień Dziecka'),
 (9,'Dzień Ojca'),(10,'Dzień Chłopaka'),(11,'Dzień Nauczyciela'),(12,'Andrzejki'),
 (13,'Mikołajki'),(14,'Boże Narodzenie'),(15,'Drugi dzień świąt'),(16,'Sylwester'),
 (17,'Urodziny'),(18,'Imieniny'),(19,'Ślub');

-- Holidays on a fixed date (only one March row: see getVenues()).
CREATE TABLE CONST_VENUES (_id INTEGER PRIMARY KEY, category_id INTEGER, day INTEGER, month_id INTEGER, name TEXT);
WITH v(c, d, m) AS (VALUES
  (1,1,1),(2,21,1),(3,22,1),(4,14,2),(5,8,3),(7,26,5),(8,1,6),(9,23,6),
  (10,30,9),(11,14,10),(12,30,11),(13,6,12),(14,25,12),(15,26,12),(16,31,12))
INSERT INTO CONST_VENUES (category_id, day, month_id, name)
 SELECT _id, d, m, name FROM v JOIN CATEGORIES ON _id = c ORDER BY m, d;

-- Easter Sunday 2020-2040, anonymous Gregorian algorithm (Meeus/Jones/Butcher).
CREATE TABLE VAR_VENUES (_id INTEGER PRIMARY KEY, category_id INTEGER, day INTEGER, month_id INTEGER, year INTEGER, name TEXT);
WITH RECURSIVE
 y(y) AS (SELECT 2020 UNION ALL SELECT y + 1 FROM y WHERE y < 2040),
 s1 AS (SELECT y, y % 19 a, y / 100 b, y % 100 c FROM y),
 s2 AS (SELECT y, a, c, b % 4 e,
        (19*a + b - b/4 - (b - (b + 8)/25 + 1)/3 + 15) % 30 h FROM s1),
 s3 AS (SELECT y, a, h, (32 + 2*e + 2*(c/4) - h - c%4) % 7 l FROM s2),
 s4 AS (SELECT y, h + l - 7*((a + 11*h + 22*l)/451) + 114 n FROM s3)
INSERT INTO VAR_VENUES (category_id, day, month_id, year, name)
 SELECT 6, n % 31 + 1, n / 31, y, 'Wielkanoc' FROM s4 ORDER BY y;

-- Occasions without a date.
CREATE TABLE OTHER_VENUES (_id INTEGER PRIMARY KEY, category_id INTEGER, name TEXT);
INSERT INTO OTHER_VENUES (category_id, name)
 SELECT _id, name FROM CATEGORIES WHERE _id IN (17, 18, 19) ORDER BY _id;

-- Name days: one '|'-separated string per month, split into one row per day.
CREATE TABLE NAME_DAYS (month_id INTEGER, day INTEGER, value TEXT);
WITH RECURSIVE
 src(m, s) AS (VALUES
 (1,'Mieczysława, Mieszka, Marii|Bazylego, Grzegorza, Makarego|Danuty, Genowefy, Arletty|Anieli, Eugeniusza, Tytusa|Edwarda, Szymona, Hanny|Kacpra, Melchiora, Baltazara|Juliana, Lucjana, Rajmunda|Seweryna, Mścisława, Juliusza|Adriana, Marcjanny, Juliana|Wilhelma, Dobrosława, Agatona|Honoraty, Matyldy, Feliksa|Arkadiusza, Bernarda, Czesławy|Bogumiła, Weroniki, Hilarego|Feliksa, Niny, Hilarego|Pawła, Arnolda, Izydora|Marcelego, Włodzimierza, Waldemara|Antoniego, Rościsława, Jana|Piotra, Małgorzaty, Liberaty|Henryka, Mariusza, Marty|Fabiana, Sebastiana|Agnieszki, Jarosława, Nory|Anastazego, Wincentego, Dobromira|Ildefonsa, Rajmunda, Klemensa|Felicji, Rafała, Franciszka|Pawła, Miłosza, Tatiany|Tymoteusza, Tytusa, Pauli|Anieli, Przybysława, Jerzego|Tomasza, Walerego, Karola|Zdzisława, Franciszka, Józefa|Macieja, Martyny, Teofila|Jana, Marceli, Ludwiki'),
 (2,'Brygidy, Ignacego, Seweryna|Marii, Miłosławy, Kornela|Błażeja, Oskara, Hipolita|Andrzeja, Weroniki, Joanny|Agaty, Adelajdy, Izydora|Doroty, Bogdana, Pawła|Ryszarda, Romualda, Teodora|Hieronima, Sebastiana, Ksenii|Apolonii, Eryki, Cyryla|Elwiry, Jacka, Scholastyki|Lucjana, Olgierda, Grzegorza|Eulalii, Radosława, Modesta|Grzegorza, Katarzyny, Jordana|Walentego, Cyryla, Metodego|Jowity, Faustyna, Zygfryda|Danuty, Julianny, Daniela|Aleksego, Zbigniewa, Łukasza|Szymona, Konstancji, Flawiana|Arnolda, Konrada, Marcelego|Leona, Ludomira, Zenobiusza|Eleonory, Fortunata, Kiejstuta|Małgorzaty, Marty, Nikifora|Romany, Damiana, Polikarpa|Macieja, Bogusza, Piotra|Wiktora, Cezarego, Wiktorii|Mirosława, Aleksandra|Gabriela, Anastazji, Leonarda|Romana, Ludomira, Lecha|Dobroniega, Romana, Oswalda'),
 (3,'Albina, Antoniny, Radosława|Heleny, Halszki, Pawła|Kunegundy, Maryny, Tycjana|Kazimierza, Łucji, Eugeniusza|Adriana, Fryderyka, Teofila|Róży, Wiktora, Jordana|Tomasza, Felicyty, Perpetui|Beaty, Wincentego, Jana|Franciszki, Katarzyny, Dominika|Cypriana, Marcela, Aleksandra|Benedykta, Konstantego, Ludosława|Grzegorza, Bernarda, Józefiny|Bożeny, Krystyny, Marka|Leona, Matyldy, Michaliny|Longina, Klemensa, Ludwiki|Izabeli, Hilarego, Henryki|Patryka, Zbigniewa, Gertrudy|Cyryla, Edwarda, Boguchwały|Józefa, Bogdana|Klaudii, Eufemii, Maurycego|Lubomira, Benedykta, Filemona|Bogusława, Katarzyny, Pawła|Pelagii, Feliksa, Oktawiana|Marka, Gabriela, Katarzyny|Marioli, Wieńczysława, Ireneusza|Larysy, Emanuela, Teodora|Lidii, Ernesta, Ruperta|Anieli, Sykstusa, Jana|Wiktoryny, Helmuta, Eustachego|Amelii, Anieli, Leonarda|Beniamina, Balbiny, Gwidona'),
 (4,'Grażyny, Ireny, Hugona|Franciszka, Władysława, Teodozji|Ryszarda, Pankracego, Ingi|Izydora, Wacława, Benedykta|Ireny, Wincentego, Julianny|Izoldy, Celestyna, Wilhelma|Rufina, Celestyny, Donata|Cezaryny, Dionizego, Januarego|Mai, Marii, Dymitra|Michała, Makarego, Daniela|Filipa, Leona, Stanisława|Juliusza, Wiktora, Zenona|Przemysława, Idy, Marcina|Bereniki, Waleriana, Justyny|Ludwiny, Wacławy, Anastazji|Ksenii, Cecylii, Bernadety|Rudolfa, Roberta, Klary|Bogusławy, Apoloniusza, Bogusława|Adolfa, Tymona, Leona|Czesława, Agnieszki, Teodora|Anzelma, Bartosza, Konrada|Kai, Leonii, Łukasza|Wojciecha, Jerzego, Idziego|Grzegorza, Horacego, Feliksa|Marka, Jarosława, Kaliksta|Marii, Marzeny, Ryszarda|Zyty, Teofila, Felicji|Piotra, Walerii, Witalisa|Piotra, Roberta, Katarzyny|Mariana, Donaty, Tamary'),
 (5,'Józefa, Jeremiasza, Filipa|Zygmunta, Atanazego, Anatola|Marii, Antoniny, Aleksandra|Moniki, Floriana, Grzegorza|Ireny, Waldemara, Piusa|Jana, Judyty, Filipa|Gizeli, Ludmiły, Benedykta|Stanisława, Lizy, Wiktora|Bożydara, Grzegorza, Karoliny|Izydora, Antoniny, Jana|Igi, Mamerta, Franciszka|Pankracego, Dominika, Achillesa|Serwacego, Roberta, Glorii|Bonifacego, Dobiesława, Macieja|Zofii, Nadziei, Izydora|Andrzeja, Jędrzeja, Szymona|Paschalisa, Sławomira, Weroniki|Eryka, Feliksa, Aleksandry|Iwa, Piotra, Celestyna|Bernardyna, Bazylego, Teodora|Wiktora, Kryspina, Tymoteusza|Heleny, Wiesławy, Julii|Iwony, Dezyderiusza, Kryspina|Joanny, Zuzanny, Jana|Grzegorza, Urbana, Magdaleny|Filipa, Pauliny, Eweliny|Augustyna, Juliana, Magdaleny|Jaromira, Justa, Justyny|Magdaleny, Bogusławy, Urszuli|Ferdynanda, Karola, Jana|Anieli, Petroneli, Kamili'),
 (6,'Jakuba, Konrada, Justyna|Marianny, Marcelina, Piotra|Leszka, Tamary, Karola|Franciszka, Karola, Kwiryny|Walerii, Bonifacego, Nikanora|Norberta, Laurentego, Bogumiła|Roberta, Wiesława, Ciechosława|Medarda, Maksyma, Seweryna|Pelagii, Felicjana, Franciszka|Bogumiła, Małgorzaty, Diany|Barnaby, Feliksa, Radomiła|Jana, Onufrego, Leona|Lucjana, Antoniego, Gracji|Bazylego, Elizy, Walerego|Wita, Jolanty, Modesta|Aliny, Justyny, Benona|Adolfa, Laury, Alberta|Elżbiety, Marka, Pauli|Gerwazego, Protazego, Romualda|Bogny, Florentyny, Rafała|Alicji, Alojzego, Rudolfa|Pauliny, Tomasza, Jana|Wandy, Zenona, Agrypiny|Jana, Danuty, Janiny|Łucji, Wilhelma, Doroty|Jana, Pawła, Jeremiasza|Maryli, Władysława, Cyryla|Leona, Ireneusza|Piotra, Pawła|Emilii, Lucyny, Arnolda'),
 (7,'Haliny, Mariana, Ottona|Marii, Jagody, Urbana|Jacka, Anatola, Tomasza|Odona, Malwiny, Elżbiety|Marii, Karoliny, Antoniego|Dominiki, Gotarda, Łucji|Cyryla, Metodego, Estery|Elżbiety, Eugeniusza, Edgara|Weroniki, Zenona, Heleny|Witalisa, Filipa, Amelii|Olgi, Kaliny, Benedykta|Jana, Brunona, Feliksa|Henryka, Kingi, Ernesta|Kamila, Marceliny, Bonawentury|Henryka, Włodzimierza, Dawida|Marii, Benedykta, Eustachego|Aleksego, Bogdana, Andrzeja|Kamila, Szymona, Erwina|Wincentego, Wodzisława, Marcina|Czesława, Hieronima, Małgorzaty|Daniela, Wiktora, Praksedy|Magdaleny, Bolesława, Marii|Bogny, Apolinarego, Brygidy|Kingi, Krystyny|Jakuba, Krzysztofa, Walentyny|Anny, Mirosławy, Grażyny|Natalii, Julii, Pantaleona|Wiktora, Innocentego, Marceli|Marty, Olafa, Feliksa|Julity, Ludmiły, Piotra|Ignacego, Heleny, Ernesta'),
 (8,'Piotra, Justyny, Nadziei|Gustawa, Alfonsa, Euzebiusza|Lidii, Augusta, Nikodema|Dominika, Protazego, Jana|Marii, Oswalda, Stanisławy|Sławy, Wincentego, Jakuba|Kajetana, Doroty, Donata|Dominika, Cyryjaka, Emiliana|Romana, Edyty, Teresy|Wawrzyńca, Bogdana, Borysa|Zuzanny, Lukrecji, Aleksandra|Klary, Lecha, Hilarego|Hipolita, Diany, Kasjana|Alfreda, Euzebiusza, Maksymiliana|Marii, Napoleona, Stefana|Rocha, Stefana, Joachima|Jacka, Mirona, Anity|Heleny, Bronisława, Ilony|Bolesława, Juliana, Ludwika|Bernarda, Sobiesława, Samuela|Joanny, Franciszki, Piusa|Marii, Cezarego, Tymoteusza|Apolinarego, Róży, Filipa|Bartłomieja, Jerzego, Michaliny|Ludwika, Luizy, Józefa|Marii, Zefiryna, Aleksandra|Moniki, Józefa, Cezarego|Augustyna, Patrycji, Juliana|Jana, Sabiny, Racibora|Róży, Szczęsnego, Feliksa|Rajmunda, Ramony, Izabeli'),
 (9,'Bronisława, Idziego, Bronisławy|Stefana, Juliana, Bohdana|Izabeli, Szymona, Grzegorza|Rozalii, Idy, Róży|Doroty, Wawrzyńca, Teodora|Beaty, Eugeniusza, Zachariasza|Reginy, Melchiora, Domasława|Marii, Adrianny, Serafiny|Piotra, Sergiusza, Aleksandra|Łukasza, Mikołaja, Aldony|Jacka, Prota, Feliksa|Marii, Gwidona, Radzimira|Eugenii, Aureliusza, Jana|Roksany, Bernarda, Cypriana|Albina, Nikodema, Marii|Edyty, Kornela, Cypriana|Franciszka, Roberta, Lamberta|Ireny, Józefa, Stanisława|Januarego, Konstancji, Teodora|Filipiny, Eustachego, Fausty|Hipolita, Jonasza, Mateusza|Tomasza, Maurycego, Joachima|Tekli, Bogusława, Linusa|Gerarda, Ruperta, Tomiry|Aurelii, Władysława, Kleofasa|Wawrzyńca, Kosmy, Damiana|Wincentego, Mirabeli, Justyny|Wacława, Wacławy, Salomona|Michała, Gabriela, Rafała|Wery, Honoriusza, Hieronima'),
 (10,'Danuty, Igora, Remigiusza|Teofila, Dionizego, Sławomira|Teresy, Józefy, Gerarda|Rozalii, Edwina, Franciszka|Placyda, Apolinarego, Faustyny|Artura, Brunona, Fryderyka|Marii, Marka, Justyny|Pelagii, Brygidy, Walerii|Arnolda, Dionizego, Wincentego|Pauliny, Franciszka, Daniela|Aldony, Brunona, Emila|Eustachego, Maksymiliana, Edwina|Teofila, Geraldyny, Edwarda|Dominika, Fortunaty, Kaliksta|Teresy, Jadwigi|Gawła, Ambrożego, Jadwigi|Wiktora, Małgorzaty, Ignacego|Juliana, Łukasza|Pawła, Piotra, Ziemowita|Ireny, Kleopatry, Jana|Urszuli, Hilarego, Celiny|Filipa, Kordelii, Salomei|Seweryna, Teodora, Jana|Marcina, Rafała, Antoniego|Darii, Kryspina, Wilhelminy|Lucjana, Ewarysta, Damiana|Iwony, Sabiny, Wincentego|Szymona, Tadeusza, Judy|Euzebii, Wioletty, Narcyza|Zenobii, Przemysława, Edmunda|Urbana, Saturnina, Krzysztofa'),
 (11,'Seweryny, Wiktoryny, Andrzeja|Bohdany, Bożydara, Tobiasza|Sylwii, Huberta, Marcina|Karola, Olgierda, Emeryka|Elżbiety, Sławomira, Dominika|Feliksa, Leonarda, Ziemowita|Antoniego, Żytomira, Ernesta|Seweryna, Bogdana, Godfryda|Ursyna, Teodora, Aleksandra|Leny, Ludomira, Andrzeja|Marcina, Bartłomieja, Anny|Renaty, Witolda, Jozafata|Mikołaja, Stanisława, Arkadiusza|Emila, Serafina, Józefa|Alberta, Leopolda, Artura|Gertrudy, Edmunda, Marii|Salomei, Grzegorza, Elżbiety|Romana, Klaudyny, Karoliny|Elżbiety, Seweryna, Faustyna|Feliksa, Anatola, Edmunda|Janusza, Alberta, Reginy|Cecylii, Marka, Jonatana|Adeli, Klemensa, Felicyty|Flory, Emmy, Jana|Katarzyny, Erazma|Delfiny, Konrada, Sylwestra|Walerii, Wirgiliusza, Maksymiliana|Lesława, Zdzisława, Stefana|Błażeja, Saturnina|Andrzeja, Justyny, Konstantego'),
 (12,'Natalii, Eligiusza, Edmunda|Balbiny, Bibianny, Pauliny|Franciszka, Ksawerego, Kasjana|Barbary, Krystiana, Piotra|Sabiny, Krystyny, Kryspina|Mikołaja, Jaremy, Emiliana|Marcina, Ambrożego, Sobiesława|Marii, Światozara, Makarego|Wiesława, Leokadii, Joanny|Julii, Danieli, Bogdana|Damazego, Waldemara, Daniela|Dagmary, Aleksandra, Ady|Łucji, Otylii|Alfreda, Izydora, Jana|Niny, Celiny, Walerii|Albiny, Zdzisławy, Alicji|Olimpii, Łazarza, Floriana|Gracjana, Bogusława, Wilibalda|Gabrieli, Dariusza, Urbana|Bogumiły, Dominika, Zefiryna|Tomasza, Tomisława, Seweryny|Zenona, Honoraty, Franciszki|Wiktorii, Sławomiry, Jana|Adama, Ewy, Irminy|Anastazji, Eugenii, Piotra|Szczepana, Dionizego, Zenona|Jana, Fabioli, Żanety|Antoniego, Godzisława, Teofili|Dawida, Tomasza, Dominika|Rainera, Eugeniusza, Sabiny|Sylwestra, Melanii, Mariusza')),
 split(m, d, v, rest) AS (
  SELECT m, 0, NULL, s || '|' FROM src
  UNION ALL
  SELECT m, d + 1, substr(rest, 1, instr(rest, '|') - 1), substr(rest, instr(rest, '|') + 1)
  FROM split WHERE rest <> '')
INSERT INTO NAME_DAYS SELECT m, d, v FROM split WHERE d > 0 ORDER BY m, d;

-- Wishes: DATA rows (flags) and one Polish PARTS row each, same _id and category.
CREATE TABLE DATA (_id INTEGER PRIMARY KEY, category_id INTEGER, is_read INTEGER DEFAULT 0, is_favourite INTEGER DEFAULT 0);
CREATE TABLE PARTS (_id INTEGER PRIMARY KEY, category_id INTEGER, data_id INTEGER, graphic_id INTEGER, language_id INTEGER, position_number INTEGER, value TEXT);
CREATE TEMP TABLE W (category_id INTEGER, value TEXT);
INSERT INTO W VALUES
 (1,'Szczęśliwego Nowego Roku! Niech przyniesie Ci zdrowie, radość i spełnienie marzeń.'),
 (1,'W Nowym Roku życzę Ci samych dobrych dni, nowych sił i odwagi do wielkich planów.'),
 (1,'Niech nadchodzący rok będzie lepszy od poprzedniego, pełen miłości i pomyślności.'),
 (2,'Kochana Babciu, dziękuję za ciepło i dobre serce. Życzę Ci zdrowia i pogody ducha na długie lata!'),
 (2,'Babciu, z okazji Twojego święta życzę Ci dużo uśmiechu i samych radosnych chwil.'),
 (2,'Najukochańszej Babci: sto lat w zdrowiu, spokoju i otoczeniu kochających wnucząt!'),
 (3,'Kochany Dziadku, życzę Ci zdrowia, siły i wielu lat wśród najbliższych.'),
 (3,'Dziadku, dziękuję za mądre rady i wspólne chwile. Wszystkiego najlepszego w Twoim dniu!'),
 (3,'Z okazji Dnia Dziadka życzę pogody ducha, spokoju i samych słonecznych dni.'),
 (4,'Jesteś moim największym szczęściem. Wszystkiego najlepszego w dniu zakochanych!'),
 (4,'Z okazji Walentynek życzę Ci miłości, która nigdy nie gaśnie.'),
 (4,'Każdy dzień z Tobą jest jak święto, ale dziś mówię to głośno: kocham Cię!'),
 (4,'Niech nasza miłość rośnie z każdym dniem. Szczęśliwych Walentynek!'),
 (5,'Z okazji Dnia Kobiet życzę Ci uśmiechu, spełnienia marzeń i samych pięknych chwil.'),
 (5,'Wszystkim Paniom: dużo radości, miłości i kwiatów nie tylko od święta!'),
 (5,'Droga Pani, niech ten dzień będzie pełen uśmiechu i życzliwości.'),
 (6,'Zdrowych, radosnych Świąt Wielkanocnych, pełnych wiary, nadziei i miłości.'),
 (6,'Smacznego jajka, mokrego Dyngusa i wiosennej radości w gronie najbliższych!'),
 (6,'Niech Zmartwychwstały Chrystus obdarzy Was pokojem i radością. Wesołego Alleluja!'),
 (6,'Na Wielkanoc życzę spokoju, rodzinnego ciepła i wiosennego słońca w sercu.'),
 (7,'Kochana Mamo, dziękuję za Twoją miłość i troskę. Życzę Ci zdrowia i szczęścia!'),
 (7,'Mamo, w dniu Twojego święta życzę Ci samych pięknych chwil i spełnienia marzeń.'),
 (7,'Najlepszej Mamie na świecie: dużo zdrowia, uśmiechu i sto lat!'),
 (8,'Z okazji Dnia Dziecka życzę Ci mnóstwa zabawy, uśmiechu i słodkich niespodzianek!'),
 (8,'Niech każdy dzień będzie pełen przygód, a marzenia spełniają się jak w bajce.'),
 (8,'Wszystkiego najlepszego, Dziecko! Rośnij zdrowo i ciesz się każdą chwilą.'),
 (9,'Kochany Tato, dziękuję za wsparcie i mądre rady. Wszystkiego najlepszego!'),
 (9,'Tato, z okazji Twojego święta życzę Ci zdrowia, sił i powodów do dumy.'),
 (9,'Najlepszemu Tacie: dużo spokoju, radości i spełnienia marzeń!'),
 (10,'Z okazji Dnia Chłopaka życzę Ci sukcesów, odwagi i wiernych przyjaciół.'),
 (10,'Wszystkiego najlepszego, prawdziwy dżentelmenie! Niech szczęście Ci sprzyja.'),
 (10,'Dużo zdrowia, uśmiechu i samych wygranych, nie tylko w grach!'),
 (11,'Dziękujemy za cierpliwość i wiedzę. Wszystkiego najlepszego z okazji Dnia Nauczyciela!'),
 (11,'Życzymy Pani i Panu zdrowia, satysfakcji z pracy oraz samych zdolnych uczniów.'),
 (11,'Z okazji Dnia Edukacji Narodowej życzymy radości z każdej lekcji i wielu sukcesów.'),
 (12,'Niech wosk w Andrzejki pokaże Ci same dobre wróżby i szczęśliwą przyszłość!'),
 (12,'Andrzejom i wszystkim wróżącym: dużo zabawy i spełnienia przepowiedni!'),
 (12,'Z okazji Andrzejek życzę wesołej zabawy i samych pomyślnych wróżb.'),
 (13,'Niech Święty Mikołaj przyniesie Ci wymarzone prezenty i mnóstwo radości!'),
 (13,'Z okazji Mikołajek życzę słodkich niespodzianek i uśmiechu przez cały dzień.'),
 (13,'Wesołych Mikołajek! Bądź grzeczny, a w bucie znajdziesz coś miłego.'),
 (14,'Zdrowych, spokojnych Świąt Bożego Narodzenia w gronie najbliższych.'),
 (14,'Niech magia Świąt wypełni Twój dom ciepłem, miłością i radością.'),
 (14,'Wesołych Świąt! Niech Boża Dziecina przyniesie pokój i nadzieję.'),
 (14,'Rodzinnych Świąt pełnych zapachu choinki i smaku wigilijnych potraw.'),
 (15,'W drugi dzień Świąt życzę dalszej radości, odpoczynku i wspaniałych spotkań.'),
 (15,'Niech świąteczny nastrój trwa jak najdłużej. Spokojnego drugiego dnia Świąt!'),
 (15,'Z okazji Świętego Szczepana życzę zdrowia i rodzinnego ciepła.'),
 (16,'Szampańskiej zabawy w Sylwestra i szczęśliwego Nowego Roku!'),
 (16,'Niech sylwestrowa noc będzie pełna radości, a o północy spełnią się marzenia.'),
 (16,'Udanego Sylwestra! Żegnaj stary roku, witaj nowy, lepszy!'),
 (17,'Sto lat! Wszystkiego najlepszego z okazji urodzin, zdrowia i spełnienia marzeń.'),
 (17,'Z okazji urodzin życzę Ci samych szczęśliwych dni i wielu powodów do uśmiechu.'),
 (17,'Niech kolejny rok życia będzie pełen miłości, przygód i sukcesów.'),
 (17,'Najlepszego w dniu urodzin! Niech każda świeczka na torcie spełni jedno życzenie.'),
 (19,'Na nowej drodze życia życzymy Wam miłości, zrozumienia i wspólnych marzeń.'),
 (19,'Młodej Parze: szczęścia, zdrowia i pomyślności na każdy wspólny dzień.'),
 (19,'Niech Wasza miłość będzie silna jak dziś i rośnie z każdym rokiem. Gorzko, gorzko!'),
 (19,'Z okazji ślubu życzymy Wam wielu wspólnych lat w zgodzie i radości.');
-- Name days (category 18): 6 openings x 10 endings = 60 distinct wishes.
WITH
 o(i, t) AS (VALUES (1,'Z okazji imienin życzę Ci'), (2,'W dniu Twoich imienin życzę Ci'),
  (3,'Wszystkiego najlepszego z okazji imienin! Życzę Ci'), (4,'Z okazji Twojego święta życzę Ci'),
  (5,'Sto lat w dniu imienin! Życzę Ci'), (6,'Z całego serca w dniu imienin życzę Ci')),
 e(j, t) AS (VALUES (1,'zdrowia, szczęścia i pomyślności.'), (2,'dużo radości i uśmiechu każdego dnia.'),
  (3,'spełnienia wszystkich marzeń.'), (4,'samych słonecznych dni i życzliwych ludzi wokół.'),
  (5,'sukcesów w pracy i spokoju w domu.'), (6,'wielu powodów do radości i mnóstwa miłości.'),
  (7,'pogody ducha i wytrwałości w dążeniu do celu.'), (8,'rodzinnego ciepła i prawdziwych przyjaciół.'),
  (9,'odwagi w marzeniach i siły, by je spełniać.'), (10,'dużo zdrowia, bo reszta przyjdzie sama.'))
INSERT INTO W SELECT 18, o.t || ' ' || e.t FROM e, o ORDER BY e.j, o.i;

INSERT INTO DATA (_id, category_id) SELECT rowid, category_id FROM W ORDER BY rowid;
INSERT INTO PARTS SELECT rowid, category_id, rowid, 0, 1, 1, value FROM W ORDER BY rowid;
DROP TABLE W;

-- Optional features of wishes (left empty).
CREATE TABLE FEATURES (_id INTEGER PRIMARY KEY, name TEXT, value TEXT);
CREATE TABLE DATA_FEATURES (data_id INTEGER, feature_id INTEGER);

COMMIT;
VACUUM;
