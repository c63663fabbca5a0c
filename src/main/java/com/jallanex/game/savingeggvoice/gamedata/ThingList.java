/*
 * Builds an in-memory list of Thing objects from three fixed tables of Android resource ids and
 * hands the entries out one at a time. The constructor uses the type code it is given to choose
 * which tables to load. It appends each row as one Thing in table order and keeps the code for
 * later. getThing reads that stored code on every call to choose between a random pick from the
 * whole list and a forward cursor that walks the list once, then returns null when it runs out.
 * getCount and getAllList expose the same list object the picking logic reads, so any change made
 * through them shows up in later picks.
 */
package com.jallanex.game.savingeggvoice.gamedata;

import com.jallanex.game.savingeggvoice.R;
import com.jallanex.game.savingeggvoice.Util;

import java.util.ArrayList;
import java.util.Random;

/**
 * Each instance holds one list whose contents are fixed by the type code at construction. Nothing
 * in the class reloads or clears the list or rewinds the cursor, so switching categories or
 * restarting a sequential walk means creating a new ThingList.
 */
public class ThingList {
    private static final String TAG = "eggvoice:ThingList";
    /**
     * The working list that the constructor fills and every read method uses. It is public, and
     * getAllList returns this same object rather than a copy. Adding, removing or reordering
     * entries from outside therefore changes what getCount reports, the range of random picks, and
     * which entries the cursor reaches.
     */
    public ArrayList<Thing> mArray = new ArrayList<Thing>();
    /**
     * Cursor for sequential mode: the index of the next entry getThing will return. It starts at 0
     * and moves forward by one only after a successful read. It is neither read nor changed when
     * the type is THING_TYPE_ALL. Once it equals the list size, every later sequential call
     * returns null.
     */
    int mCount = 0;

    /**
     * Each row holds four resource ids in a fixed column order: a name string id, a drawable id, a
     * second string id named for IPA text, and a raw sound id. The constructor passes columns 0 to
     * 3 to the Thing constructor by position, so a new row must keep that order and have at least
     * four entries, or the loop throws ArrayIndexOutOfBoundsException. The sound column need not
     * share the row's name; the honey row, for example, uses the bee sound. The 95 rows become
     * indexes 0 to 94, both alone and in the combined list.
     */
    int [][] mAnimals = {
            {R.string.ant, R.drawable.ant, R.string.ant_ipa, R.raw.snd_ant},
            {R.string.armadillo, R.drawable.armadillo, R.string.armadillo_ipa, R.raw.snd_armadillo},
            {R.string.badger, R.drawable.badger, R.string.badger_ipa, R.raw.snd_badger},
            {R.string.bat, R.drawable.bat, R.string.bat_ipa, R.raw.snd_bat},
            {R.string.bear, R.drawable.bear, R.string.bear_ipa, R.raw.snd_bear},
            {R.string.beaver, R.drawable.beaver, R.string.beaver_ipa, R.raw.snd_beaver},
            {R.string.buffalo, R.drawable.buffalo, R.string.buffalo_ipa, R.raw.snd_buffalo},
            {R.string.butterfly, R.drawable.butterfly, R.string.butterfly_ipa, R.raw.snd_butterfly},
            {R.string.calf, R.drawable.calf, R.string.calf_ipa, R.raw.snd_calf},
            {R.string.camel, R.drawable.camel, R.string.camel_ipa, R.raw.snd_camel},
            {R.string.carp, R.drawable.carp, R.string.carp_ipa, R.raw.snd_carp},
            {R.string.cat, R.drawable.cat, R.string.cat_ipa, R.raw.snd_cat},
            {R.string.chafer, R.drawable.chafer, R.string.chafer_ipa, R.raw.snd_chafer},
            {R.string.cheetah, R.drawable.cheetah, R.string.cheetah_ipa, R.raw.snd_cheetah},
            {R.string.cock, R.drawable.cock, R.string.cock_ipa, R.raw.snd_cock},
            {R.string.crab, R.drawable.crab, R.string.crab_ipa, R.raw.snd_crab},
            {R.string.crab_pagurian, R.drawable.crab_pagurian, R.string.crab_pagurian_ipa, R.raw.snd_crab_pagurian},
            {R.string.crayfish, R.drawable.crayfish, R.string.crayfish_ipa, R.raw.snd_crayfish},
            {R.string.crocodile, R.drawable.crocodile, R.string.crocodile_ipa, R.raw.snd_crocodile},
            {R.string.dog, R.drawable.dog, R.string.dog_ipa, R.raw.snd_dog},
            {R.string.dolphin, R.drawable.dolphin, R.string.dolphin_ipa, R.raw.snd_dolphin},
            {R.string.donkey, R.drawable.donkey, R.string.donkey_ipa, R.raw.snd_donkey},
            {R.string.dove, R.drawable.dove, R.string.dove_ipa, R.raw.snd_dove},
            {R.string.dragonfly, R.drawable.dragonfly, R.string.dragonfly_ipa, R.raw.snd_dragonfly},
            {R.string.duck, R.drawable.duck, R.string.duck_ipa, R.raw.snd_duck},
            {R.string.eagle, R.drawable.eagle, R.string.eagle_ipa, R.raw.snd_eagle},
            {R.string.earthworm, R.drawable.earthworm, R.string.earthworm_ipa, R.raw.snd_earthworm},
            {R.string.elephant, R.drawable.elephant, R.string.elephant_ipa, R.raw.snd_elephant},
            {R.string.firefly, R.drawable.firefly, R.string.firefly_ipa, R.raw.snd_firefly},
            {R.string.flamingo, R.drawable.flamingo, R.string.flamingo_ipa, R.raw.snd_flamingo},
            {R.string.fly, R.drawable.fly, R.string.fly_ipa, R.raw.snd_fly},
            {R.string.fox, R.drawable.fox, R.string.fox_ipa, R.raw.snd_fox},
            {R.string.frog, R.drawable.frog, R.string.frog_ipa, R.raw.snd_frog},
            {R.string.gazelle, R.drawable.gazelle, R.string.gazelle_ipa, R.raw.snd_gazelle},
            {R.string.giraffe, R.drawable.giraffe, R.string.giraffe_ipa, R.raw.snd_giraffe},
            {R.string.globefish, R.drawable.globefish, R.string.globefish_ipa, R.raw.snd_globefish},
            {R.string.goldfish, R.drawable.goldfish, R.string.goldfish_ipa, R.raw.snd_goldfish},
            {R.string.goose, R.drawable.goose, R.string.goose_ipa, R.raw.snd_goose},
            {R.string.gorilla, R.drawable.gorilla, R.string.gorilla_ipa, R.raw.snd_gorilla},
            {R.string.grasshopper, R.drawable.grasshopper, R.string.grasshopper_ipa, R.raw.snd_grasshopper},
            {R.string.gull, R.drawable.gull, R.string.gull_ipa, R.raw.snd_gull},
            {R.string.hippopotamus, R.drawable.hippopotamus, R.string.hippopotamus_ipa, R.raw.snd_hippopotamus},
            {R.string.hobbyhorse, R.drawable.hobbyhorse, R.string.hobbyhorse_ipa, R.raw.snd_hobbyhorse},
            {R.string.honey, R.drawable.honey, R.string.honey_ipa, R.raw.snd_bee},
            {R.string.hoopoe, R.drawable.hoopoe, R.string.hoopoe_ipa, R.raw.snd_hoopoe},
            {R.string.horse, R.drawable.horse, R.string.horse_ipa, R.raw.snd_horse},
            {R.string.hummingbird, R.drawable.hummingbird, R.string.hummingbird_ipa, R.raw.snd_hummingbird},
            {R.string.kangaroo, R.drawable.kangaroo, R.string.kangaroo_ipa, R.raw.snd_kangaroo},
            {R.string.kiwi, R.drawable.kiwi, R.string.kiwi_ipa, R.raw.snd_kiwi},
            {R.string.koala, R.drawable.koala, R.string.koala_ipa, R.raw.snd_koala},
            {R.string.ladybug, R.drawable.ladybug, R.string.ladybug_ipa, R.raw.snd_ladybug},
            {R.string.lama, R.drawable.lama, R.string.lama_ipa, R.raw.snd_lama},
            {R.string.lion, R.drawable.lion, R.string.lion_ipa, R.raw.snd_lion},
            {R.string.lizard, R.drawable.lizard, R.string.lizard_ipa, R.raw.snd_lizard},
            {R.string.milkcow, R.drawable.milkcow, R.string.milkcow_ipa, R.raw.snd_milkcow},
            {R.string.mole, R.drawable.mole, R.string.mole_ipa, R.raw.snd_mole},
            {R.string.monkey, R.drawable.monkey, R.string.monkey_ipa, R.raw.snd_monkey},
            {R.string.mouse, R.drawable.mouse, R.string.mouse_ipa, R.raw.snd_mouse},
            {R.string.octopus, R.drawable.octopus, R.string.octopus_ipa, R.raw.snd_octopus},
            {R.string.orca, R.drawable.orca, R.string.orca_ipa, R.raw.snd_orca},
            {R.string.ostrich, R.drawable.ostrich, R.string.ostrich_ipa, R.raw.snd_ostrich},
            {R.string.otter, R.drawable.otter, R.string.otter_ipa, R.raw.snd_otter},
            {R.string.owl, R.drawable.owl, R.string.owl_ipa, R.raw.snd_owl},
            {R.string.panda, R.drawable.panda, R.string.panda_ipa, R.raw.snd_panda},
            {R.string.pelican, R.drawable.pelican, R.string.pelican_ipa, R.raw.snd_pelican},
            {R.string.penguin, R.drawable.penguin, R.string.penguin_ipa, R.raw.snd_penguin},
            {R.string.pig, R.drawable.pig, R.string.pig_ipa, R.raw.snd_pig},
            {R.string.rabbit, R.drawable.rabbit, R.string.rabbit_ipa, R.raw.snd_rabbit},
            {R.string.raccoon, R.drawable.raccoon, R.string.raccoon_ipa, R.raw.snd_raccoon},
            {R.string.reindeer, R.drawable.reindeer, R.string.reindeer_ipa, R.raw.snd_reindeer},
            {R.string.rhino, R.drawable.rhino, R.string.rhino_ipa, R.raw.snd_rhino},
            {R.string.scallop, R.drawable.scallop, R.string.scallop_ipa, R.raw.snd_scallop},
            {R.string.scorpion, R.drawable.scorpion, R.string.scorpion_ipa, R.raw.snd_scorpion},
            {R.string.seahorse, R.drawable.seahorse, R.string.seahorse_ipa, R.raw.snd_seahorse},
            {R.string.seal, R.drawable.seal, R.string.seal_ipa, R.raw.snd_seal},
            {R.string.shark_01, R.drawable.shark_01, R.string.shark_01_ipa, R.raw.snd_shark},
            {R.string.sheep, R.drawable.sheep, R.string.sheep_ipa, R.raw.snd_sheep},
            {R.string.shrimp, R.drawable.shrimp, R.string.shrimp_ipa, R.raw.snd_shrimp},
            {R.string.snail, R.drawable.snail, R.string.snail_ipa, R.raw.snd_snail},
            {R.string.snake, R.drawable.snake, R.string.snake_ipa, R.raw.snd_snake},
            {R.string.sparrow, R.drawable.sparrow, R.string.sparrow_ipa, R.raw.snd_sparrow},
            {R.string.spider, R.drawable.spider, R.string.spider_ipa, R.raw.snd_spider},
            {R.string.squirrel, R.drawable.squirrel, R.string.squirrel_ipa, R.raw.snd_squirrel},
            {R.string.starfish, R.drawable.starfish, R.string.starfish_ipa, R.raw.snd_starfish},
            {R.string.stork, R.drawable.stork, R.string.stork_ipa, R.raw.snd_stork},
            {R.string.swallow, R.drawable.swallow, R.string.swallow_ipa, R.raw.snd_swallow},
            {R.string.swordfish, R.drawable.swordfish, R.string.swordfish_ipa, R.raw.snd_swordfish},
            {R.string.tapir, R.drawable.tapir, R.string.tapir_ipa, R.raw.snd_tapir},
            {R.string.tiger, R.drawable.tiger, R.string.tiger_ipa, R.raw.snd_tiger},
            {R.string.turtle, R.drawable.turtle, R.string.turtle_ipa, R.raw.snd_turtle},
            {R.string.weasel, R.drawable.weasel, R.string.weasel_ipa, R.raw.snd_weasel},
            {R.string.whale, R.drawable.whale, R.string.whale_ipa, R.raw.snd_whale},
            {R.string.wildcat, R.drawable.wildcat, R.string.wildcat_ipa, R.raw.snd_wildcat},
            {R.string.wolf, R.drawable.wolf, R.string.wolf_ipa, R.raw.snd_wolf},
            {R.string.zebra, R.drawable.zebra, R.string.zebra_ipa, R.raw.snd_zebra}
    };

    /**
     * Second table, with the same four-column layout as the animals. When all tables load, its 202
     * rows follow the animals at combined indexes 95 to 296, for example abacus at 95 and zipper
     * at 296. In sequential mode, row order here is the order in which these entries are handed
     * out.
     */
    int [][] mThings = {
            {R.string.abacus, R.drawable.abacus, R.string.abacus_ipa, R.raw.snd_abacus},
            {R.string.accordion, R.drawable.accordion, R.string.accordion_ipa, R.raw.snd_accordion},
            {R.string.airplane, R.drawable.airplane, R.string.airplane_ipa, R.raw.snd_airplane},
            {R.string.airship, R.drawable.airship, R.string.airship_ipa, R.raw.snd_airship},
            {R.string.annual_ring, R.drawable.annual_ring, R.string.annual_ring_ipa, R.raw.snd_annual_ring},
            {R.string.antenna, R.drawable.antenna, R.string.antenna_ipa, R.raw.snd_antenna},
            {R.string.anvil, R.drawable.anvil, R.string.anvil_ipa, R.raw.snd_anvil},
            {R.string.axe, R.drawable.axe, R.string.axe_ipa, R.raw.snd_axe},
            {R.string.baby_bottle, R.drawable.baby_bottle, R.string.baby_bottle_ipa, R.raw.snd_baby_bottle},
            {R.string.backpack, R.drawable.backpack, R.string.backpack_ipa, R.raw.snd_backpack},
            {R.string.bag, R.drawable.bag, R.string.bag_ipa, R.raw.snd_bag},
            {R.string.balloon, R.drawable.balloon, R.string.balloon_ipa, R.raw.snd_balloon},
            {R.string.band, R.drawable.band, R.string.band_ipa, R.raw.snd_band},
            {R.string.bank, R.drawable.bank, R.string.bank_ipa, R.raw.snd_bank},
            {R.string.baseball, R.drawable.baseball, R.string.baseball_ipa, R.raw.snd_baseball},
            {R.string.basket, R.drawable.basket, R.string.basket_ipa, R.raw.snd_basket},
            {R.string.basketball, R.drawable.basketball, R.string.basketball_ipa, R.raw.snd_basketball},
            {R.string.bathtub, R.drawable.bathtub, R.string.bathtub_ipa, R.raw.snd_bathtub},
            {R.string.battery, R.drawable.battery, R.string.battery_ipa, R.raw.snd_battery},
            {R.string.bed, R.drawable.bed, R.string.bed_ipa, R.raw.snd_bed},
            {R.string.bell, R.drawable.bell, R.string.bell_ipa, R.raw.snd_bell},
            {R.string.bench, R.drawable.bench, R.string.bench_ipa, R.raw.snd_bench},
            {R.string.bicycle, R.drawable.bicycle, R.string.bicycle_ipa, R.raw.snd_bicycle},
            {R.string.billiard_ball, R.drawable.billiard_ball, R.string.billiard_ball_ipa, R.raw.snd_billiard_ball},
            {R.string.blackboard, R.drawable.blackboard, R.string.blackboard_ipa, R.raw.snd_blackboard},
            {R.string.bomb, R.drawable.bomb, R.string.bomb_ipa, R.raw.snd_bomb},
            {R.string.book, R.drawable.book, R.string.book_ipa, R.raw.snd_book},
            {R.string.bookshelf, R.drawable.bookshelf, R.string.bookshelf_ipa, R.raw.snd_bookshelf},
            {R.string.bowling_ball, R.drawable.bowling_ball, R.string.bowling_ball_ipa, R.raw.snd_bowling_ball},
            {R.string.box, R.drawable.box, R.string.box_ipa, R.raw.snd_box},
            {R.string.bridge, R.drawable.bridge, R.string.bridge_ipa, R.raw.snd_bridge},
            {R.string.broom, R.drawable.broom, R.string.broom_ipa, R.raw.snd_broom},
            {R.string.brush, R.drawable.brush, R.string.brush_ipa, R.raw.snd_brush},
            {R.string.bulb, R.drawable.bulb, R.string.bulb_ipa, R.raw.snd_bulb},
            {R.string.bulldozer, R.drawable.bulldozer, R.string.bulldozer_ipa, R.raw.snd_bulldozer},
            {R.string.bus, R.drawable.bus, R.string.bus_ipa, R.raw.snd_bus},
            {R.string.button, R.drawable.button, R.string.button_ipa, R.raw.snd_button},
            {R.string.cable_car, R.drawable.cable_car, R.string.cable_car_ipa, R.raw.snd_cable_car},
            {R.string.calculator, R.drawable.calculator, R.string.calculator_ipa, R.raw.snd_calculator},
            {R.string.calendar, R.drawable.calendar, R.string.calendar_ipa, R.raw.snd_calendar},
            {R.string.camera, R.drawable.camera, R.string.camera_ipa, R.raw.snd_camera},
            {R.string.candle, R.drawable.candle, R.string.candle_ipa, R.raw.snd_candle},
            {R.string.cannon, R.drawable.cannon, R.string.cannon_ipa, R.raw.snd_cannon},
            {R.string.car, R.drawable.car, R.string.car_ipa, R.raw.snd_car},
            {R.string.carriage, R.drawable.carriage, R.string.carriage_ipa, R.raw.snd_carriage},
            {R.string.cart, R.drawable.cart, R.string.cart_ipa, R.raw.snd_cart},
            {R.string.chair, R.drawable.chair, R.string.chair_ipa, R.raw.snd_chair},
            {R.string.clip, R.drawable.clip, R.string.clip_ipa, R.raw.snd_clip},
            {R.string.cloud, R.drawable.cloud, R.string.cloud_ipa, R.raw.snd_cloud},
            {R.string.coin, R.drawable.coin, R.string.coin_ipa, R.raw.snd_coin},
            {R.string.compass, R.drawable.compass, R.string.compass_ipa, R.raw.snd_compass},
            {R.string.cranes, R.drawable.cranes, R.string.cranes_ipa, R.raw.snd_cranes},
            {R.string.crown, R.drawable.crown, R.string.crown_ipa, R.raw.snd_crown},
            {R.string.cubic, R.drawable.cubic, R.string.cubic_ipa, R.raw.snd_cubic},
            {R.string.cup, R.drawable.cup, R.string.cup_ipa, R.raw.snd_cup},
            {R.string.desk, R.drawable.desk, R.string.desk_ipa, R.raw.snd_desk},
            {R.string.dice, R.drawable.dice, R.string.dice_ipa, R.raw.snd_dice},
            {R.string.door, R.drawable.door, R.string.door_ipa, R.raw.snd_door},
            {R.string.drill, R.drawable.drill, R.string.drill_ipa, R.raw.snd_drill},
            {R.string.driver, R.drawable.driver, R.string.driver_ipa, R.raw.snd_driver},
            {R.string.drum, R.drawable.drum, R.string.drum_ipa, R.raw.snd_drum},
            {R.string.earth, R.drawable.earth, R.string.earth_ipa, R.raw.snd_earth},
            {R.string.eiffel_tower, R.drawable.eiffel_tower, R.string.eiffel_tower_ipa, R.raw.snd_eiffel_tower},
            {R.string.eyeglasses, R.drawable.eyeglasses, R.string.eyeglasses_ipa, R.raw.snd_eyeglasses},
            {R.string.factory, R.drawable.factory, R.string.factory_ipa, R.raw.snd_factory},
            {R.string.fan, R.drawable.fan, R.string.fan_ipa, R.raw.snd_fan},
            {R.string.faucet, R.drawable.faucet, R.string.faucet_ipa, R.raw.snd_faucet},
            {R.string.film, R.drawable.film, R.string.film_ipa, R.raw.snd_film},
            {R.string.fingerprint, R.drawable.fingerprint, R.string.fingerprint_ipa, R.raw.snd_fingerprint},
            {R.string.fire, R.drawable.fire, R.string.fire_ipa, R.raw.snd_fire},
            {R.string.firecracker, R.drawable.firecracker, R.string.firecracker_ipa, R.raw.snd_firecracker},
            {R.string.fire_trucks, R.drawable.fire_trucks, R.string.fire_trucks_ipa, R.raw.snd_fire_trucks},
            {R.string.fish_bowl, R.drawable.fish_bowl, R.string.fish_bowl_ipa, R.raw.snd_fish_bowl},
            {R.string.fist, R.drawable.fist, R.string.fist_ipa, R.raw.snd_fist},
            {R.string.flapper, R.drawable.flapper, R.string.flapper_ipa, R.raw.snd_flapper},
            {R.string.flashlight, R.drawable.flashlight, R.string.flashlight_ipa, R.raw.snd_flashlight},
            {R.string.football, R.drawable.football, R.string.football_ipa, R.raw.snd_football},
            {R.string.fork, R.drawable.fork, R.string.fork_ipa, R.raw.snd_fork},
            {R.string.funnel, R.drawable.funnel, R.string.funnel_ipa, R.raw.snd_funnel},
            {R.string.garbage_can, R.drawable.garbage_can, R.string.garbage_can_ipa, R.raw.snd_garbage_can},
            {R.string.gas_mask, R.drawable.gas_mask, R.string.gas_mask_ipa, R.raw.snd_gas_mask},
            {R.string.gear, R.drawable.gear, R.string.gear_ipa, R.raw.snd_gear},
            {R.string.golfball, R.drawable.golfball, R.string.golfball_ipa, R.raw.snd_golfball},
            {R.string.guitar, R.drawable.guitar, R.string.guitar_ipa, R.raw.snd_guitar},
            {R.string.hammer, R.drawable.hammer, R.string.hammer_ipa, R.raw.snd_hammer},
            {R.string.hand, R.drawable.hand, R.string.hand_ipa, R.raw.snd_hand},
            {R.string.harmonica, R.drawable.harmonica, R.string.harmonica_ipa, R.raw.snd_harmonica},
            {R.string.harp, R.drawable.harp, R.string.harp_ipa, R.raw.snd_harp},
            {R.string.hat, R.drawable.hat, R.string.hat_ipa, R.raw.snd_hat},
            {R.string.headphone, R.drawable.headphone, R.string.headphone_ipa, R.raw.snd_headphone},
            {R.string.helicopter, R.drawable.helicopter, R.string.helicopter_ipa, R.raw.snd_helicopter},
            {R.string.helmet, R.drawable.helmet, R.string.helmet_ipa, R.raw.snd_helmet},
            {R.string.horseshoe, R.drawable.horseshoe, R.string.horseshoe_ipa, R.raw.snd_horseshoe},
            {R.string.hot_air_balloon, R.drawable.hot_air_balloon, R.string.hot_air_balloon_ipa, R.raw.snd_hot_air_balloon},
            {R.string.hourglass, R.drawable.hourglass, R.string.hourglass_ipa, R.raw.snd_hourglass},
            {R.string.house, R.drawable.house, R.string.house_ipa, R.raw.snd_house},
            {R.string.hydrant, R.drawable.hydrant, R.string.hydrant_ipa, R.raw.snd_hydrant},
            {R.string.iron, R.drawable.iron, R.string.iron_ipa, R.raw.snd_iron},
            {R.string.kettle, R.drawable.kettle, R.string.kettle_ipa, R.raw.snd_kettle},
            {R.string.key, R.drawable.key, R.string.key_ipa, R.raw.snd_key},
            {R.string.keyboard, R.drawable.keyboard, R.string.keyboard_ipa, R.raw.snd_keyboard},
            {R.string.ladder, R.drawable.ladder, R.string.ladder_ipa, R.raw.snd_ladder},
            {R.string.lighthouse, R.drawable.lighthouse, R.string.lighthouse_ipa, R.raw.snd_lighthouse},
            {R.string.lipstick, R.drawable.lipstick, R.string.lipstick_ipa, R.raw.snd_lipstick},
            {R.string.magnet, R.drawable.magnet, R.string.magnet_ipa, R.raw.snd_magnet},
            {R.string.magnifier, R.drawable.magnifier, R.string.magnifier_ipa, R.raw.snd_magnifier},
            {R.string.magpie, R.drawable.magpie, R.string.magpie_ipa, R.raw.snd_magpie},
            {R.string.mail, R.drawable.mail, R.string.mail_ipa, R.raw.snd_mail},
            {R.string.measures, R.drawable.measures, R.string.measures_ipa, R.raw.snd_measures},
            {R.string.megaphone, R.drawable.megaphone, R.string.megaphone_ipa, R.raw.snd_megaphone},
            {R.string.mermaid, R.drawable.mermaid, R.string.mermaid_ipa, R.raw.snd_mermaid},
            {R.string.metronome, R.drawable.metronome, R.string.metronome_ipa, R.raw.snd_metronome},
            {R.string.mic, R.drawable.mic, R.string.mic_ipa, R.raw.snd_mic},
            {R.string.microscope, R.drawable.microscope, R.string.microscope_ipa, R.raw.snd_microscope},
            {R.string.mixers, R.drawable.mixers, R.string.mixers_ipa, R.raw.snd_mixers},
            {R.string.monitor, R.drawable.monitor, R.string.monitor_ipa, R.raw.snd_monitor},
            {R.string.moon, R.drawable.moon, R.string.moon_ipa, R.raw.snd_moon},
            {R.string.motocycle, R.drawable.motocycle, R.string.motocycle_ipa, R.raw.snd_motocycle},
            {R.string.nail, R.drawable.nail, R.string.nail_ipa, R.raw.snd_nail},
            {R.string.needle, R.drawable.needle, R.string.needle_ipa, R.raw.snd_needle},
            {R.string.nipper, R.drawable.nipper, R.string.nipper_ipa, R.raw.snd_nipper},
            {R.string.note, R.drawable.note, R.string.note_ipa, R.raw.snd_note},
            {R.string.notebook, R.drawable.notebook, R.string.notebook_ipa, R.raw.snd_notebook},
            {R.string.padlock, R.drawable.padlock, R.string.padlock_ipa, R.raw.snd_padlock},
            {R.string.paint, R.drawable.paint, R.string.paint_ipa, R.raw.snd_paint},
            {R.string.pair_of_compasses, R.drawable.pair_of_compasses, R.string.pair_of_compasses_ipa, R.raw.snd_pair_of_compasses},
            {R.string.palette, R.drawable.palette, R.string.palette_ipa, R.raw.snd_palette},
            {R.string.pencil, R.drawable.pencil, R.string.pencil_ipa, R.raw.snd_pencil},
            {R.string.phone, R.drawable.phone, R.string.phone_ipa, R.raw.snd_phone},
            {R.string.piano, R.drawable.piano, R.string.piano_ipa, R.raw.snd_piano},
            {R.string.pin, R.drawable.pin, R.string.pin_ipa, R.raw.snd_pin},
            {R.string.pingpong, R.drawable.pingpong, R.string.pingpong_ipa, R.raw.snd_pingpong},
            {R.string.plate, R.drawable.plate, R.string.plate_ipa, R.raw.snd_plate},
            {R.string.pliers, R.drawable.pliers, R.string.pliers_ipa, R.raw.snd_pliers},
            {R.string.pot, R.drawable.pot, R.string.pot_ipa, R.raw.snd_pot},
            {R.string.printer, R.drawable.printer, R.string.printer_ipa, R.raw.snd_printer},
            {R.string.radio, R.drawable.radio, R.string.radio_ipa, R.raw.snd_radio},
            {R.string.razor, R.drawable.razor, R.string.razor_ipa, R.raw.snd_razor},
            {R.string.recorder, R.drawable.recorder, R.string.recorder_ipa, R.raw.snd_recorder},
            {R.string.ribbon, R.drawable.ribbon, R.string.ribbon_ipa, R.raw.snd_ribbon},
            {R.string.ring, R.drawable.ring, R.string.ring_ipa, R.raw.snd_ring},
            {R.string.robot, R.drawable.robot, R.string.robot_ipa, R.raw.snd_robot},
            {R.string.rock, R.drawable.rock, R.string.rock_ipa, R.raw.snd_rock},
            {R.string.rocket, R.drawable.rocket, R.string.rocket_ipa, R.raw.snd_rocket},
            {R.string.rods, R.drawable.rods, R.string.rods_ipa, R.raw.snd_rods},
            {R.string.rubber_boat, R.drawable.rubber_boat, R.string.rubber_boat_ipa, R.raw.snd_rubber_boat},
            {R.string.rugbyball, R.drawable.rugbyball, R.string.rugbyball_ipa, R.raw.snd_rugbyball},
            {R.string.ruler, R.drawable.ruler, R.string.ruler_ipa, R.raw.snd_ruler},
            {R.string.safe, R.drawable.safe, R.string.safe_ipa, R.raw.snd_safe},
            {R.string.saw, R.drawable.saw, R.string.saw_ipa, R.raw.snd_saw},
            {R.string.scale_01, R.drawable.scale_01, R.string.scale_01_ipa, R.raw.snd_scale_01},
            {R.string.scale_02, R.drawable.scale_02, R.string.scale_02_ipa, R.raw.snd_scale_02},
            {R.string.scissors, R.drawable.scissors, R.string.scissors_ipa, R.raw.snd_scissors},
            {R.string.scoop, R.drawable.scoop, R.string.scoop_ipa, R.raw.snd_scoop},
            {R.string.ship, R.drawable.ship, R.string.ship_ipa, R.raw.snd_ship},
            {R.string.shoes, R.drawable.shoes, R.string.shoes_ipa, R.raw.snd_shoes},
            {R.string.shovel, R.drawable.shovel, R.string.shovel_ipa, R.raw.snd_shovel},
            {R.string.shuttlecock, R.drawable.shuttlecock, R.string.shuttlecock_ipa, R.raw.snd_shuttlecock},
            {R.string.sledge, R.drawable.sledge, R.string.sledge_ipa, R.raw.snd_sledge},
            {R.string.slippers, R.drawable.slippers, R.string.slippers_ipa, R.raw.snd_slippers},
            {R.string.sneakers, R.drawable.sneakers, R.string.sneakers_ipa, R.raw.snd_sneakers},
            {R.string.snowman, R.drawable.snowman, R.string.snowman_ipa, R.raw.snd_snowman},
            {R.string.socks, R.drawable.socks, R.string.socks_ipa, R.raw.snd_socks},
            {R.string.sofa, R.drawable.sofa, R.string.sofa_ipa, R.raw.snd_sofa},
            {R.string.spider_web, R.drawable.spider_web, R.string.spider_web_ipa, R.raw.snd_spider_web},
            {R.string.spoon, R.drawable.spoon, R.string.spoon_ipa, R.raw.snd_spoon},
            {R.string.spray, R.drawable.spray, R.string.spray_ipa, R.raw.snd_spray},
            {R.string.spuit, R.drawable.spuit, R.string.spuit_ipa, R.raw.snd_spuit},
            {R.string.staff, R.drawable.staff, R.string.staff_ipa, R.raw.snd_staff},
            {R.string.stapler, R.drawable.stapler, R.string.stapler_ipa, R.raw.snd_stapler},
            {R.string.street_lamp, R.drawable.street_lamp, R.string.street_lamp_ipa, R.raw.snd_street_lamp},
            {R.string.sun, R.drawable.sun, R.string.sun_ipa, R.raw.snd_sun},
            {R.string.sword, R.drawable.sword, R.string.sword_ipa, R.raw.snd_sword},
            {R.string.syringe, R.drawable.syringe, R.string.syringe_ipa, R.raw.snd_syringe},
            {R.string.tambourine, R.drawable.tambourine, R.string.tambourine_ipa, R.raw.snd_tambourine},
            {R.string.tank, R.drawable.tank, R.string.tank_ipa, R.raw.snd_tank},
            {R.string.telescope, R.drawable.telescope, R.string.telescope_ipa, R.raw.snd_telescope},
            {R.string.television, R.drawable.television, R.string.television_ipa, R.raw.snd_television},
            {R.string.tennis_ball, R.drawable.tennis_ball, R.string.tennis_ball_ipa, R.raw.snd_tennis_ball},
            {R.string.tent, R.drawable.tent, R.string.tent_ipa, R.raw.snd_tent},
            {R.string.thermometers, R.drawable.thermometers, R.string.thermometers_ipa, R.raw.snd_thermometers},
            {R.string.tissue, R.drawable.tissue, R.string.tissue_ipa, R.raw.snd_tissue},
            {R.string.toaster, R.drawable.toaster, R.string.toaster_ipa, R.raw.snd_toaster},
            {R.string.tornado, R.drawable.tornado, R.string.tornado_ipa, R.raw.snd_tornado},
            {R.string.tractor, R.drawable.tractor, R.string.tractor_ipa, R.raw.snd_tractor},
            {R.string.traffic, R.drawable.traffic, R.string.traffic_ipa, R.raw.snd_traffic},
            {R.string.train, R.drawable.train, R.string.train_ipa, R.raw.snd_train},
            {R.string.trap, R.drawable.trap, R.string.trap_ipa, R.raw.snd_trap},
            {R.string.truck, R.drawable.truck, R.string.truck_ipa, R.raw.snd_truck},
            {R.string.trumpet, R.drawable.trumpet, R.string.trumpet_ipa, R.raw.snd_trumpet},
            {R.string.turner, R.drawable.turner, R.string.turner_ipa, R.raw.snd_turner},
            {R.string.umbrella, R.drawable.umbrella, R.string.umbrella_ipa, R.raw.snd_umbrella},
            {R.string.vacuum_cleaner, R.drawable.vacuum_cleaner, R.string.vacuum_cleaner_ipa, R.raw.snd_vacuum_cleaner},
            {R.string.violin, R.drawable.violin, R.string.violin_ipa, R.raw.snd_violin},
            {R.string.volleyball, R.drawable.volleyball, R.string.volleyball_ipa, R.raw.snd_volleyball},
            {R.string.washer, R.drawable.washer, R.string.washer_ipa, R.raw.snd_washer},
            {R.string.watch, R.drawable.watch, R.string.watch_ipa, R.raw.snd_watch},
            {R.string.wheelchair, R.drawable.wheelchair, R.string.wheelchair_ipa, R.raw.snd_wheelchair},
            {R.string.whistle, R.drawable.whistle, R.string.whistle_ipa, R.raw.snd_whistle},
            {R.string.windmill, R.drawable.windmill, R.string.windmill_ipa, R.raw.snd_windmill},
            {R.string.window, R.drawable.window, R.string.window_ipa, R.raw.snd_window},
            {R.string.zipper, R.drawable.zipper, R.string.zipper_ipa, R.raw.snd_zipper}
    };

    /**
     * Third table, with plants and foods in one array and the same four columns. Its 39 rows land
     * last in the combined list at indexes 297 to 335, for 336 entries in all. The rows from bread
     * onward are foods, but the same loop loads them together with the plants, since no code tells
     * them apart.
     */
    int [][] mPlantFood = {
            {R.string.acorn, R.drawable.acorn, R.string.acorn_ipa, R.raw.snd_acorn},
            {R.string.apple, R.drawable.apple, R.string.apple_ipa, R.raw.snd_apple},
            {R.string.banana, R.drawable.banana, R.string.banana_ipa, R.raw.snd_banana},
            {R.string.broccoli, R.drawable.broccoli, R.string.broccoli_ipa, R.raw.snd_broccoli},
            {R.string.cabbage, R.drawable.cabbage, R.string.cabbage_ipa, R.raw.snd_cabbage},
            {R.string.cactus, R.drawable.cactus, R.string.cactus_ipa, R.raw.snd_cactus},
            {R.string.carrot, R.drawable.carrot, R.string.carrot_ipa, R.raw.snd_carrot},
            {R.string.cherry, R.drawable.cherry, R.string.cherry_ipa, R.raw.snd_cherry},
        {R.string.corn, R.drawable.corn, R.string.corn_ipa, R.raw.snd_corn},
        {R.string.daffodil, R.drawable.daffodil, R.string.daffodil_ipa, R.raw.snd_daffodil},
            {R.string.eggplant, R.drawable.eggplant, R.string.eggplant_ipa, R.raw.snd_eggplant},
            {R.string.grape, R.drawable.grape, R.string.grape_ipa, R.raw.snd_grape},
            {R.string.lemon, R.drawable.lemon, R.string.lemon_ipa, R.raw.snd_lemon},
            {R.string.mushroom, R.drawable.mushroom, R.string.mushroom_ipa, R.raw.snd_mushroom},
            {R.string.onion, R.drawable.onion, R.string.onion_ipa, R.raw.snd_onion},
            {R.string.paprika, R.drawable.paprika, R.string.paprika_ipa, R.raw.snd_paprika},
            {R.string.pepper, R.drawable.pepper, R.string.pepper_ipa, R.raw.snd_pepper},
        {R.string.pineapple, R.drawable.pineapple, R.string.pineapple_ipa, R.raw.snd_pineapple},
        {R.string.radish, R.drawable.radish, R.string.radish_ipa, R.raw.snd_radish},
        {R.string.rose, R.drawable.rose, R.string.rose_ipa, R.raw.snd_rose},
            {R.string.strawberry, R.drawable.strawberry, R.string.strawberry_ipa, R.raw.snd_strawberry},
            {R.string.sunflower, R.drawable.sunflower, R.string.sunflower_ipa, R.raw.snd_sunflower},
            {R.string.tangerine, R.drawable.tangerine, R.string.tangerine_ipa, R.raw.snd_tangerine},
            {R.string.tomato, R.drawable.tomato, R.string.tomato_ipa, R.raw.snd_tomato},
            {R.string.tree, R.drawable.tree, R.string.tree_ipa, R.raw.snd_tree},
            {R.string.walnut, R.drawable.walnut, R.string.walnut_ipa, R.raw.snd_walnut},
            {R.string.watermelon, R.drawable.watermelon, R.string.watermelon_ipa, R.raw.snd_watermelon},
        {R.string.bread, R.drawable.bread, R.string.bread_ipa, R.raw.snd_bread},
            {R.string.cake, R.drawable.cake, R.string.cake_ipa, R.raw.snd_cake},
            {R.string.candy, R.drawable.candy, R.string.candy_ipa, R.raw.snd_candy},
            {R.string.cheese, R.drawable.cheese, R.string.cheese_ipa, R.raw.snd_cheese},
            {R.string.chiken, R.drawable.chiken, R.string.chiken_ipa, R.raw.snd_chiken},
            {R.string.coffee, R.drawable.coffee, R.string.coffee_ipa, R.raw.snd_coffee},
            {R.string.hamburger, R.drawable.hamburger, R.string.hamburger_ipa, R.raw.snd_hamburger},
            {R.string.hotdog, R.drawable.hotdog, R.string.hotdog_ipa, R.raw.snd_hotdog},
            {R.string.icecream, R.drawable.icecream, R.string.icecream_ipa, R.raw.snd_icecream},
            {R.string.pizza, R.drawable.pizza, R.string.pizza_ipa, R.raw.snd_pizza},
            {R.string.sandwich, R.drawable.sandwich, R.string.sandwich_ipa, R.raw.snd_sandwich},
            {R.string.sausage, R.drawable.sausage, R.string.sausage_ipa, R.raw.snd_sausage}

    };

    /**
     * Type code, set once by the constructor. It decides both which tables are loaded and, in
     * getThing, whether picks are random or sequential. It is package-visible and not final, so
     * changing it after construction alters getThing's mode without reloading the list to match.
     */
    int mThingType;

    // 0: animals, 1: things, 2: plants and food, anything else: all of them
    public ThingList( int thingType) {
        // Stored before the branches because getThing consults it on every call, not only during
        // loading.
        mThingType = thingType;
        // The branches compare against the Util constants rather than literal numbers, so the
        // tables chosen follow whatever values Util assigns. Only one branch runs. The final else
        // takes every code that matches none of the three single-category constants, including
        // THING_TYPE_ALL.
        if(mThingType == Util.THING_TYPE_ANIMAL) {
            // One Thing per animal row, in table order, so sequential mode replays the rows from
            // ant through zebra.
            for (int i = 0; i < mAnimals.length; i++) {
                // Columns are unpacked as name string, drawable, IPA string and sound, matching
                // the table's row layout; swapping two indexes here would quietly mix up resource
                // kinds, since all four are plain ints.
                Thing things = new Thing(mAnimals[i][0], mAnimals[i][1], mAnimals[i][2], mAnimals[i][3]);
                // ArrayList.add appends at the end, so in this branch the list index equals the
                // row index in mAnimals.
                mArray.add(things);
            }
        }
        else if(mThingType == Util.THING_TYPE_THING) {
            // Same loop over the objects table. The list ends with 202 entries, abacus at index 0
            // and zipper at 201.
            for (int i = 0; i < mThings.length; i++) {
                // Same positional unpacking as the animal loop; a row shorter than four ints would
                // throw here and abort construction.
                Thing things = new Thing(mThings[i][0], mThings[i][1], mThings[i][2], mThings[i][3]);
                // Appended in row order, so the cursor later returns these entries alphabetically
                // as the table lists them.
                mArray.add(things);
            }
        }
        else if(mThingType == Util.THING_TYPE_PLANT) {
            // Plants and foods only. The list ends with 39 entries: plants at indexes 0 to 26
            // (acorn to watermelon), then foods at 27 to 38 (bread to sausage).
            for (int i = 0; i < mPlantFood.length; i++) {
                // Same four-column unpacking as the other branches.
                Thing things = new Thing(mPlantFood[i][0], mPlantFood[i][1], mPlantFood[i][2], mPlantFood[i][3]);
                // List index equals the row index in mPlantFood, since the list starts empty in
                // this branch.
                mArray.add(things);
            }
        } else {
            // Combined case: animals first, then objects, then plants and foods. The three loops
            // must stay in this order because the index ranges 0-94, 95-296 and 297-335 depend on
            // it. When the stored code is an unmatched value other than THING_TYPE_ALL, this is
            // also the order in which getThing delivers entries.
            for (int i = 0; i < mAnimals.length; i++) {
                // Identical to the animal-only loop, filling indexes 0 to 94.
                Thing things = new Thing(mAnimals[i][0], mAnimals[i][1], mAnimals[i][2], mAnimals[i][3]);
                // Each add grows the list by one; after this loop its size is 95.
                mArray.add(things);
            }
            // Objects start at list index 95, directly after the last animal.
            for (int i = 0; i < mThings.length; i++) {
                // Same positional unpacking as the other loops.
                Thing things = new Thing(mThings[i][0], mThings[i][1], mThings[i][2], mThings[i][3]);
                // After this loop the list size is 297.
                mArray.add(things);
            }
            // Plants and foods start at list index 297. After this loop getCount returns 336.
            for (int i = 0; i < mPlantFood.length; i++) {
                // Same four-column unpacking as the other loops.
                Thing things = new Thing(mPlantFood[i][0], mPlantFood[i][1], mPlantFood[i][2], mPlantFood[i][3]);
                // The last add puts sausage at index 335, the final index a random pick can reach.
                mArray.add(things);
            }
        }
    }

    // Type 3 picks a random entry; the other types return entries in order, then null
    public Thing getThing() {
        // Stays null unless a branch below assigns it, so every path that finds nothing, or
        // throws, returns null.
        Thing thing = null;
        // The try covers both modes. Any exception from list access is swallowed by the empty
        // catch, and the method falls through to return null instead of propagating the error.
        try {
            // The mode comes from the stored type code, not from the list contents; only an exact
            // match with THING_TYPE_ALL gives random picks.
            if (mThingType == Util.THING_TYPE_ALL) {
                // Reached only when the list is empty. get(0) on an empty ArrayList throws
                // IndexOutOfBoundsException, the catch absorbs it, and null is returned. With the
                // tables as shown the combined list has 336 entries, so this branch runs only if
                // entries were removed through mArray or getAllList.
                if (getCount() < 1)
                    thing = mArray.get(0);
                else {
                    // A new Random is created on every call. Picks are independent across calls,
                    // so the same entry can come back repeatedly; nothing records which entries
                    // were already given out.
                    Random rand = new Random();
                    int index = 0;
                    // nextInt(n) returns a value from 0 to n-1 with equal chance and needs n above
                    // zero, which the size check above ensures. With 336 entries, a draw of 0
                    // returns ant, 95 returns abacus, 296 returns zipper, and 300 returns
                    // broccoli, the fourth plant row.
                    index = rand.nextInt(getCount());
                    // The index is below the size read a moment earlier, so this get throws only
                    // if the list changes between the two calls.
                    thing = mArray.get(index);
                }
            } else {
                // Sequential mode: a cursor below the size means entries remain. For a list of 39,
                // calls one through 39 return indexes 0 to 38, and the 40th call leaves thing
                // null.
                if (mArray.size() > mCount) {
                    // Read before the increment, so the first call returns index 0.
                    thing = mArray.get(mCount);
                    // Advanced only after a successful read, so the cursor never passes the list
                    // size. If entries are later removed from the shared list, a cursor already
                    // past the new size simply yields null from then on.
                    mCount++;
                }
            }
        } catch(Exception e) {}

        // Callers must handle null: it means the sequential list is used up, or the random list
        // was empty.
        return thing;
    }

    /**
     * Live size of the shared list. getThing uses it as the bound for random picks, and it
     * reflects any entries added or removed through mArray or getAllList.
     */
    public int getCount() {
        // No cached count is kept, so the value is always current with the list.
        return mArray.size();
    }

    /**
     * Returns the list object itself, not a copy. Callers iterating it see entries in load order,
     * and any edits they make change later getThing and getCount results.
     */
    public ArrayList<Thing> getAllList() {
        // The same reference as the public mArray field, so both routes reach one shared list.
        return mArray;
    }
}
